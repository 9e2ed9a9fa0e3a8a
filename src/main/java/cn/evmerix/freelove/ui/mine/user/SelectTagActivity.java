/*
 * Lets the user choose tags from a server-supplied list shown in a flow layout, and returns the
 * choice as JSON. onCreate builds the header with a confirm button and requests the tags. On
 * success, the adapter is built over dataList and the tag ids passed in the "tags" extra are
 * turned into preselected positions. Confirm reads the selected positions and maps each to a tag
 * id and a TagBean. It returns both as JSON, or shows a toast if nothing is selected.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.tag.TagBean;
import cn.evmerix.data.data.bean.tag.postBean.TagPostBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.tag.TagRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.bean.SelectTagBean;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SelectTagActivity extends BaseHeadActivity {
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    private TagAdapter mAdapter;
    /**
     * Null until the tag request succeeds; selected positions index into it.
     */
    private List<TagBean> dataList;

    private TagRepository mTagRepository = new TagRepository();

    /**
     * 跳转
     */
    public static void start(Context context, int requestCode, ArrayList<Integer> selectList) {
        // context is cast to Activity so it can start for a result, so any other Context throws
        // ClassCastException.
        Intent intent = new Intent(context, SelectTagActivity.class);
        intent.putIntegerArrayListExtra("tags", selectList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag_actvity);
        ButterKnife.bind(this);
        initHead();
        initTagData();
    }

    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getBaseHeadView().showTitle("标签");

        // Confirm button that builds the result from the current selection.
        getBaseHeadView().showHeadRightButton("确认", R.color.main_color_1,
                this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selected set holds positions in dataList, not tag ids.
                        Set<Integer> set = mIdFlowlayout.getSelectedList();
                        Iterator it = set.iterator();
                        // Two iterators over the same set: the first collects tag ids, the second
                        // collects whole TagBeans.
                        Iterator<Integer> it2 = set.iterator();

                        TagPostBean tagPostBean = new TagPostBean();
                        SelectTagBean selectTagBean = new SelectTagBean();
                        // With tag ids [5, 8, 12] and selected positions {0, 2}, userTags gets ids
                        // 5 and 12. The position is recovered through toString and parseInt.
                        while (it.hasNext()) {
                            tagPostBean.userTags.add(new TagPostBean.UserTagsBean
                                    (dataList.get(Integer.parseInt(it.next().toString())).id));
                        }
                        while (it2.hasNext()) {
                            selectTagBean.mTagBeanList.add(dataList.get(it2.next()));

                        }
                        // With nothing selected, only a toast is shown and the screen stays open.
                        if (tagPostBean.userTags.size() > 0) {
                            Intent intent = new Intent();
                            // Both beans are returned as JSON strings under "bean" and
                            // "selectTagBean".
                            intent.putExtra("bean", GsonUtil.objectToJson(tagPostBean));
                            intent.putExtra("selectTagBean", GsonUtil.objectToJson(selectTagBean));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastHelper.ShowToast("请选择标签", SelectTagActivity.this);
                        }
                    }
                });
    }

    private void initTagData() {
        getBaseLoadingView().showLoading();
        mTagRepository.getTags(new DataListCallBack<TagBean>() {
            @Override
            public void onSuccess(ListData<TagBean> model) {
                dataList = model.getList();
                mAdapter = new TagAdapter<TagBean>(dataList) {
                    @Override
                    public View getView(FlowLayout parent, int position, TagBean t) {
                        // Inflated without a parent; the flow layout attaches the returned view
                        // itself.
                        View inflate = LayoutInflater.from(SelectTagActivity.this).inflate(R.layout.layouy_tag, null, false);
                        TextView tv = (TextView) inflate.findViewById(R.id.tv);
                        tv.setText(t.name);
                        return inflate;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        TextView tv = (TextView) view.findViewById(R.id.tv);
                        tv.setBackground(ContextCompat.getDrawable(SelectTagActivity.this, R.drawable.bg_tag_normal_shape));
                        tv.setTextColor(ContextCompat.getColor(SelectTagActivity.this, R.color.main_color_1));
                        super.onSelected(position, view);
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        TextView tv = (TextView) view.findViewById(R.id.tv);
                        tv.setBackground(ContextCompat.getDrawable(SelectTagActivity.this, R.drawable.bg_tag_shape_normal));
                        tv.setTextColor(ContextCompat.getColor(SelectTagActivity.this, R.color.black3));
                        super.unSelected(position, view);
                    }
                };
                // The adapter must be set before initSelectStatus, because that method writes the
                // selection into mAdapter.
                mIdFlowlayout.setAdapter(mAdapter);

                ArrayList<Integer> selectList = getIntent().getIntegerArrayListExtra("tags");
                initSelectStatus(selectList);
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                ToastHelper.ShowToast(apiErrorBean.getInfo(), SelectTagActivity.this);
            }

            @Override
            public void onComplete() {
                getBaseLoadingView().hideLoading();
            }
        });
    }

    /**
     * Turns tag ids into dataList positions. For example, ids [5, 8, 12] with selectList [12, 5]
     * give items [2, 0]. An id not found is skipped, so it selects nothing. If an
     * id appears twice in dataList, the last match wins.
     */
    private void initSelectStatus(ArrayList<Integer> selectList) {
        // Sized for every requested id, then trimmed to the ids actually found.
        int[] items = new int[selectList.size()];
        int count = 0;
        for (int i = 0; i < selectList.size(); i++) {
            int found = -1;
            for (int j = 0; j < dataList.size(); j++) {
                if (dataList.get(j).id == selectList.get(i).intValue()) {
                    found = j;
                }
            }
            if (found >= 0) {
                items[count++] = found;
            }
        }
        // For example, ids [5, 8, 12] with selectList [12, 7] give items [2, 0] and count 1, so
        // only position 2 is selected.
        mAdapter.setSelectedList(Arrays.copyOf(items, count));

    }
}
