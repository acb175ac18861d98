package com.entity;

/**
 * A row added to a product's attribute list, such as a new group: a form field's child.
 */
public class AddProductItem extends AddProductEntity.ListBean.SectionBean.ChildBean {
}
