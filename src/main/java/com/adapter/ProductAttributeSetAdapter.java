/*
 * Binds a list of ChildBean form rows for a product attribute screen, showing for each row only
 * the widgets its type string calls for: a text field, a switch, a radio check box, an image
 * strip, a two-field spec pair, or an add-group or add-spec button. Every edit is written both to
 * the row's item and to ActivityAddProduct.mEntity at section mPosition0, entry mPosition, and the
 * child index equal to the row's position. The add-spec button grows that entity child list and
 * ActivityProductAttributeSet.childBean by inserting rows before the last one. The add-group
 * dialog posts a name to the server. responseSucceed is called back through the IHttpRequest this
 * adapter hands its HttpRequestPresenter, and it inserts the new group row before the last row of
 * both lists.
 */
package com.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.ActivityAddProduct;
import com.activity.ActivityProductAttributeSet;
import com.activity.MultiImageSelectorActivity;
import com.alibaba.fastjson.JSON;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.Loger;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AddProductEntity.ListBean.SectionBean.ChildBean;
import com.entity.AddProductItem;
import com.entity.GetImageEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.DialogProductManageAddNewGroupBinding;
import org.unionapp.wysg.databinding.RecycleviewAddProductHeadImgItemItemBinding;

public class ProductAttributeSetAdapter extends BaseQuickAdapter<ChildBean> implements IHttpRequest {

    /**
     * Request code given to startActivityForResult in selectImage; the hosting activity gets it
     * back in its result callback.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Sent to the picker as max_select_count.
     */
    private int mMaxNum = 1;
    private Context mContext;
    private Activity mActivity;
    List<ChildBean> data;
    /**
     * mPosition0 picks the section list and mPosition the entry in it; the child list found there
     * is the one that row positions index into ActivityAddProduct.mEntity.
     */
    private int mPosition, mPosition0;
    private ArrayList<String> mSelectPath;
    private List<Bitmap> list;
    /**
     * Reassigned on every bind, so it holds the image strip of the most recently bound row, not of
     * any fixed row.
     */
    private RecyclerView rv_view;
    public GetImageEntity imageEntity = new GetImageEntity();
    /**
     * Starts with no data; each bind of an img_view row replaces it.
     */
    private GetImageAdapter getimageAdapter = null;
    private RecycleviewAddProductHeadImgItemItemBinding mHeadImagBinding = null;
    /**
     * One buffer shared by all rows' text watchers; it is cleared before each change and copied
     * into new lists when stored, so no row's value refers to it.
     */
    private List<String> mListEdit = new ArrayList<>();
    /**
     * The constructor fills it with false for each starting index of data.
     */
    private HashMap<Integer, Boolean> map;
    private DialogProductManageAddNewGroupBinding manageAddNewGroupBinding = null;
    private View mDialogGronpView = null;
    private Dialog mDialogGronpAdd = null;
    /**
     * Built with this adapter as its callback, so group-add responses arrive in responseSucceed.
     */
    private HttpRequestPresenter mHttp = null;
    //添加规格绑定Child
    private List<ChildBean> mChidBean = new ArrayList<>();

    /**
     * The context must be an Activity, because it is cast to one for startActivityForResult; any
     * other Context fails here with ClassCastException.
     */
    public ProductAttributeSetAdapter(Context context, List<ChildBean> data, int position, int position0) {
        super(context, R.layout.rv_product_attribute_set_item, data);
        mContext = context;
        mActivity = (Activity) mContext;
        mHttp = new HttpRequestPresenter(this);
        this.data = data;
        mPosition = position;
        mPosition0 = position0;
        getimageAdapter = new GetImageAdapter(mContext, null);
        map = new HashMap<Integer, Boolean>();
        for (int i = 0; i < data.size(); i++) {
            map.put(i, false);
        }
    }


    /**
     * Resets the optional widgets' visibility from the item's type on every bind, because recycled
     * views still carry the previous row's state. It then restores the item's stored value into
     * the widgets and attaches fresh listeners that capture this row's position.
     */
    @Override
    protected void convert(final BaseViewHolder helper, ChildBean item, final int position) {
        TextView tv_Name = helper.getView(R.id.tv_name);
        EditText etitle = helper.getView(R.id.etFTitle);
        TextView tv_xing = helper.getView(R.id.tv_xing);
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        CheckBox checkBox = helper.getView(R.id.cbx_item);
        SwitchCompat switchCompat = helper.getView(R.id.switchc);
        TextView tv_lin = helper.getView(R.id.tv_lin);
        LinearLayout tvAddProdut = helper.getView(R.id.tvAddProdut);
        LinearLayout ll_specifications = helper.getView(R.id.ll_specifications);
        ImageView iv_del = helper.getView(R.id.iv_del);
        LinearLayout iv_add_image = helper.getView(R.id.iv_add);
        rv_view = helper.getView(R.id.rv_view);
        // A new horizontal layout manager is set on each bind, so an img_view row's thumbnails run
        // side by side.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_view.setLayoutManager(linearLayoutManager);
        //添加分组
        LinearLayout tvGronpAdd = helper.getView(R.id.tvGronpAdd);
        //规格
        TextView tv_title2 = helper.getView(R.id.tv_title2);
        TextView tv_title1 = helper.getView(R.id.tv_title1);
        EditText ed_1 = helper.getView(R.id.ed_1);
        EditText ed_2 = helper.getView(R.id.ed_2);

//根据上部距离来添加高度
        setItemLinHeight(item, linearLayout, tv_lin);


//根据required字段判断是否需要红星
        if (item.getRequired().equals("0")) {
            tv_xing.setVisibility(View.INVISIBLE);
        } else {
            tv_xing.setVisibility(View.VISIBLE);
        }


        // Only edit_text rows can be typed in. Other types hide and disable the field, but its
        // text still receives the stored value below.
        if (!item.getType().equals("edit_text")) {
            etitle.setVisibility(View.INVISIBLE);
            etitle.setEnabled(false);
        } else {
            etitle.setVisibility(View.VISIBLE);
            etitle.setEnabled(true);
        }
        // The listener is attached before the stored value is restored further down. That restore
        // therefore fires it and writes the same value back to the entity and the item.
        if (item.getType().equals("switch")) {
            switchCompat.setVisibility(View.VISIBLE);
            // Stores "1" or "0" as a one-element list in the shared entity at this row's position,
            // and in item, which a refresh of the list shows again.
            switchCompat.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        List<String> listswitchCompat = new ArrayList<String>();
                        listswitchCompat.add("1");
                        ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().get(position).setValue(listswitchCompat);
                        item.setValue(listswitchCompat);
                    } else {
                        List<String> listswitchCompat = new ArrayList<String>();
                        listswitchCompat.add("0");
                        ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().get(position).setValue(listswitchCompat);
                        item.setValue(listswitchCompat);
                    }
                }
            });
        } else {
            switchCompat.setVisibility(View.GONE);
        }
        if (item.getType().equals("radio")) {
            checkBox.setVisibility(View.VISIBLE);
            // Radio values are one string of the form key,flag, such as "5,0", and element 0 must
            // exist. The key is split off here at bind time and reused for every toggle, so
            // checking stores "5,1" and unchecking stores "5,0".
            String s = item.getValue().get(0);
            final String[] split = s.split(",");
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        List<String> listswitchCompat = new ArrayList<String>();
                        listswitchCompat.add(split[0] + ",1");
                        ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().get(position).setValue(listswitchCompat);
                        item.setValue(listswitchCompat);
                    } else {
                        List<String> listswitchCompat = new ArrayList<String>();
                        listswitchCompat.add(split[0] + ",0");
                        ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().get(position).setValue(listswitchCompat);
                        item.setValue(listswitchCompat);
                    }
                }
            });
        } else {
            checkBox.setVisibility(View.GONE);
        }
        //如果是分组添加
        if (item.getType().equals("group_add")) {
            // For add-group rows the add-group button replaces the whole field row.
            linearLayout.setVisibility(View.GONE);
            tvGronpAdd.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            tvGronpAdd.setVisibility(View.GONE);
        }


        // A non-empty width is doubled into the name label's width in pixels, e.g. "45" gives 90.
        // An empty width keeps the layout's value, and a non-number throws NumberFormatException.
        if (!item.getWidth().equals("")) {
            LinearLayout.LayoutParams tv_Name_params = (LinearLayout.LayoutParams) tv_Name.getLayoutParams();
            tv_Name_params.width = Integer.parseInt(item.getWidth()) * 2;
            tv_Name.setLayoutParams(tv_Name_params);
        }


        // The delete icon shows only for title rows with num > 0.
        if (!item.getNum().equals("")) {
            if (item.getType().equals("title")) {
                // num must parse as an integer here, or NumberFormatException is thrown.
                int num = Integer.parseInt(item.getNum());
                if (num > 0) {
                    iv_del.setVisibility(View.VISIBLE);
                } else {
                    iv_del.setVisibility(View.GONE);
                }
            } else {
                iv_del.setVisibility(View.GONE);
            }
        } else {
            iv_del.setVisibility(View.GONE);
        }


        // Each img_view row shows its own values in its own GetImageAdapter.
        if (item.getType().equals("img_view")) {
            iv_add_image.setVisibility(View.VISIBLE);
            getimageAdapter = new GetImageAdapter(mContext, item.getValue());
            rv_view.setAdapter(getimageAdapter);
        } else {
            iv_add_image.setVisibility(View.GONE);
        }

//规格
        if (item.getType().equals("parent_two") || item.getType().equals("child_two")) {
            // Title and placeholder must each hold two comma-separated parts, as in "A,B", which
            // fill the two labels and the two hints; fewer parts throw
            // ArrayIndexOutOfBoundsException. The two edits are filled only when at least two
            // values are stored.
            ll_specifications.setVisibility(View.VISIBLE);
            String[] split_tv = item.getTitle().toString().split(",");
            String[] split_ed = item.getPlaceholder().toString().split(",");
            tv_title1.setText(split_tv[0]);
            tv_title2.setText(split_tv[1]);
            ed_1.setHint(split_ed[0]);
            ed_2.setHint(split_ed[1]);
            if (item.getValue().size() >= 2) {
                ed_1.setText(item.getValue().get(0).toString());
                ed_2.setText(item.getValue().get(1).toString());
            }

        } else {
            ll_specifications.setVisibility(View.GONE);
        }


//添加规格
        if (item.getType().equals("spec_add") && item.getTitle().equals("添加规格")) {
            // This hides the field row after the group_add check above has shown it, so a spec_add
            // row titled 添加规格 shows only the add-spec button.
            linearLayout.setVisibility(View.GONE);
            tvAddProdut.setVisibility(View.VISIBLE);
        } else {
            tvAddProdut.setVisibility(View.GONE);
        }
        tv_Name.setText(item.getTitle());
        etitle.setHint(item.getPlaceholder());
        // The watcher of this view's previous row goes first, so that setting this row's text
        // writes into no other row.
        etitle.removeTextChangedListener((TextWatcher) etitle.getTag());
        //给文本设置值
        if (item.getValue() != null && item.getValue().size() > 0) {
            Log.e("xxxx", item.getValue().get(0).toString() + "---09");
            // Text and checked states are restored only from a non-empty value list; a null or
            // empty list leaves the widgets as they are.
            etitle.setText(item.getValue().get(0).toString());
            if (item.getType().equals("radio")) {
                String s = item.getValue().get(0);
                String[] split = s.split(",");
                // split[1] must exist, so a radio value without a comma throws here.
                if (split[1].equals("1")) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            if (item.getType().equals("switch")) {
                if (item.getValue().get(0).equals("1")) {
                    switchCompat.setChecked(true);
                } else {
                    switchCompat.setChecked(false);
                }
            }

        }

//赋值
        TextWatcher watcher = new TextWatcher() {
            // Clearing here and again in afterTextChanged keeps the shared buffer holding only the
            // text of the field being edited.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mListEdit.clear();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Stores the typed text as a one-element list in the shared entity at this row's
            // position, and in item, which a refresh of the list shows again.
            @Override
            public void afterTextChanged(Editable s) {
                mListEdit.clear();
                mListEdit.add(s.toString());
                ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().get(position).setValue(new ArrayList<>(mListEdit));
                item.setValue(new ArrayList<>(mListEdit));
            }
        };
        // The watcher is added only after setText above, so restoring a stored value writes
        // nothing back. It is kept in the tag so that the next bind of this view can remove it.
        etitle.addTextChangedListener(watcher);
        etitle.setTag(watcher);

        // The row position is saved to shared preferences under "postiton" before the picker
        // opens. The code handling the picker's result can then read which row asked, since the
        // result callback carries no adapter position.
        iv_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUntil.Toast(mContext, position + "");
                LSharePreference.getInstance(mContext).setInt("postiton", position);
                selectImage();
            }
        });
        //添加分组
        tvGronpAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInitGronp();
            }
        });
        //添加规格
        tvAddProdut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //规格展示的多少行
                if (ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().size() > 7) {
                    // Each pass copies the row at size − 13 to just before the last row. Because
                    // the list grows by one per pass, the source index moves on with it. With 20
                    // rows, rows 7 to 18 (the 12 before the last) are copied once in order, giving
                    // 32 rows with the original last row still last.
                    for (int i = 0; i < 12; i++) {
                        //添加到
                        ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().add(ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().size() - 1, JSON.parseObject(JSON.toJSONString(ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().get(ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().size() - 13)), ChildBean.class));
                    }
                    // Each added row is a copy of its own, so it is edited apart from the rows it
                    // copies. The same 12-entry copy is made on ActivityProductAttributeSet.childBean,
                    // so both lists grow in step.
                    for (int i = 0; i < 12; i++) {
                        //添加到
                        ActivityProductAttributeSet.childBean.add(ActivityProductAttributeSet.childBean.size() - 1, JSON.parseObject(JSON.toJSONString(ActivityProductAttributeSet.childBean.get(ActivityProductAttributeSet.childBean.size() - 13)), ChildBean.class));
                    }
                    notifyDataSetChanged();
                } else {
                    // With 7 or fewer rows, row 3's own children are inserted before the last row.
                    // These are the same objects, not copies, so editing an inserted row also
                    // changes that child of row 3.
                    for (int i = 0; i < ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().get(3).getChild().size(); i++) {
                        //添加到
                        ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().add(ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().size() - 1, ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().get(3).getChild().get(i));
                    }
                    CommonUntil.Toast(mContext, "1");
                    // Emptied and refilled with the same children, so it holds only those added by
                    // the latest press.
                    mChidBean.clear();
                    for (int i = 0; i < ActivityProductAttributeSet.childBean.get(3).getChild().size(); i++) {
                        //添加到
                        ActivityProductAttributeSet.childBean.add(ActivityProductAttributeSet.childBean.size() - 1, ActivityProductAttributeSet.childBean.get(3).getChild().get(i));
                        mChidBean.add(ActivityProductAttributeSet.childBean.get(3).getChild().get(i));
                    }
                }
                // Refreshes the list so the inserted rows appear.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 添加分组
     */
    private void addInitGronp() {
        // Each call replaces the view, the dialog and the binding fields, so the confirm listener
        // and responseSucceed act on the latest dialog.
        mDialogGronpView = LayoutInflater.from(mContext).inflate(R.layout.dialog_product_manage_add_new_group, null);
        mDialogGronpAdd = new AlertDialog.Builder(mContext).setView(mDialogGronpView).create();
        manageAddNewGroupBinding = DataBindingUtil.bind(mDialogGronpView);
        mDialogGronpAdd.show();

        manageAddNewGroupBinding.cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialogGronpAdd.dismiss();
            }
        });
        manageAddNewGroupBinding.confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A blank name only shows a prompt and keeps the dialog open. Otherwise the token
                // and name are posted with type 0, and the dialog stays open until responseSucceed
                // dismisses it.
                if (CommonUntil.isEmpty(manageAddNewGroupBinding.etGroupName.getText().toString())) {
                    CommonUntil.Toast(mContext, "请输入分组名称");
                } else {
                    FormEncodingBuilder builder = new FormEncodingBuilder();
                    builder.add("token", UserUntil.getToken(mContext));
                    builder.add("title", manageAddNewGroupBinding.etGroupName.getText().toString());
                    mHttp.httpPostRequset("apps/merchantsProduct/groupAdd", builder, null, null, 0);
                }
            }
        });
    }

    //y根据上部距离来添加高度
    private void setItemLinHeight(ChildBean item, LinearLayout linearLayout, TextView tv_lin) {
        // top sets the spacer's height: empty leaves it alone, "1" and "0" both give 1 pixel, and
        // any other number is doubled, e.g. "15" gives 30. A non-number throws
        // NumberFormatException.
        if (!item.getTop().equals("")) {
            if (item.getTop().equals("1")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_lin.getLayoutParams();
                layoutParams.height = Integer.parseInt(item.getTop());
                tv_lin.setLayoutParams(layoutParams);
            } else if (item.getTop().equals("0")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_lin.getLayoutParams();
                layoutParams.height = 1;
                tv_lin.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_lin.getLayoutParams();
                layoutParams.height = Integer.parseInt(item.getTop()) * 2;
                tv_lin.setLayoutParams(layoutParams);
            }
        }

        // A non-empty height sets the field row's height to double its value, e.g. "40" gives 80.
        if (!item.getHeight().equals("")) {
            //linearLayout
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.height = Integer.parseInt(item.getHeight()) * 2;
            linearLayout.setLayoutParams(layoutParams);
        }
    }

    //选择相册
    void selectImage() {
        // Opens the picker with the camera shown, selection mode 1 and at most mMaxNum images. The
        // activity receives the result under REQUEST_IMAGE.
        int selectedMode = 1;

        int maxNum = mMaxNum;
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", maxNum);
        // select mode
        intent.putExtra("select_count_mode", selectedMode);
        // default select images (support array list)
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // An earlier selection is passed only when mSelectPath holds paths.
            intent.putExtra("default_list", mSelectPath);
        }

        mActivity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Handles the group-add post. On code "40000", the returned group_id and title become a new
     * row valued "group_id,0", the key,flag form that radio rows split. That row goes before the
     * last row of childBean; the same object, read back at size − 2, then goes before the last row
     * of the entity's child list, so both lists share it. Any other code shows the hint. The
     * dialog is dismissed in both cases, but a JSONException only prints its trace and leaves the
     * dialog open.
     */
    @Override
    public void responseSucceed(int type, String mString, Object mClass) {
        try {
            JSONObject json = new JSONObject(mString);
            if (json.optString("code").equals("40000")) {
                JSONObject jsonObject = json.optJSONObject("list");
                String group_id = jsonObject.optString("group_id");
                String title = jsonObject.optString("title");
                AddProductItem groupItem = new AddProductItem();
                Loger.e(groupItem);
                groupItem.setTitle(title);
                List<String> groupValue = new ArrayList<String>();
                groupValue.add(group_id + ",0");
                groupItem.setValue(groupValue);
                ActivityProductAttributeSet.childBean.add(ActivityProductAttributeSet.childBean.size() - 1, groupItem);
                ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().add(ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().size() - 1, ActivityProductAttributeSet.childBean.get(ActivityProductAttributeSet.childBean.size() - 2));
                notifyDataSetChanged();
                mDialogGronpAdd.dismiss();
            } else {
                CommonUntil.Toast(mContext, json.optString("hint").toString());
                mDialogGronpAdd.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
