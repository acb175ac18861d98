package com.entity;

/**
 * The upload's answer, list.imgUrl: the same thing as GetImageEntity under the name the
 * company-intro screen uses.
 */
public class GetImageUrlEntity extends GetImageEntity {
}
