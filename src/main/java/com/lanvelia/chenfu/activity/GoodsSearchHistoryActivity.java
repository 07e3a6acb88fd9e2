/*
 * Lists the user's saved goods search keywords as tappable labels and opens GoodsSearchActivity
 * with a chosen or newly typed keyword. History is one "#"-separated string stored through SPUtils
 * under "goods". The keyboard action and the search button both append the typed keyword, rebuild
 * the labels and start the search. The clear button empties both the labels and the stored string.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.FlowLayout;

public class GoodsSearchHistoryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.framelayout)
    FlowLayout framelayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_goods_search_history);
    }

    @Override
    protected void initView() {
        initHistoySearch();
    }
    /**
     * Rebuilds the labels from storage and also reinstalls the editor listener each time it runs,
     * replacing the previous one.
     */
    private void initHistoySearch(){
        // Removing the old labels first keeps a rebuild after each search from duplicating every
        // entry.
        framelayout.removeAllViews();
        String history = SPUtils.getString("goods","");
        if (!history.isEmpty()){
            // Example: a stored "shoes#tea" yields two labels, "shoes" and "tea". Duplicates are
            // not filtered, so searching the same word twice shows it twice.
            final String [] hiss = history.split("#");
            for(int i=0;i<hiss.length;i++){
                TextView textView = buildLabel(hiss[i]);
                //添加历史搜索记录
                textView.setTextSize(12f);
                framelayout.addView(textView);
                // Copies the index into a final local so each label's click listener opens the
                // keyword for its own position.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,GoodsSearchActivity.class);
                        intent.putExtra("KEYWORDS",hiss[finalI]);
                        startActivity(intent);
                    }
                });
            }
        }
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索要做的操作
                    if(edt.getText().toString().length()==0){//判断是否为空
                        ToastUtil.showToast("请输入关键字!");
                        return true;
                    }
                    String history2 = SPUtils.getString("goods","");
                    //追加到历史记录，以 # 分隔
                    if (!edt.getText().toString().contains("#")) {
                        // Example: stored "shoes" plus typed "tea" saves "shoes#tea"; with empty
                        // storage, "tea" alone is saved, so there is no leading separator.
                        SPUtils.putString("goods", history2.isEmpty() ? edt.getText().toString() : history2+"#"+edt.getText().toString());
                    }
                    initHistoySearch();//重新渲染布局
                    Intent intent = new Intent(mContext,GoodsSearchActivity.class);
                    intent.putExtra("KEYWORDS",edt.getText().toString());
                    startActivity(intent);
                }
                return false;
            }
        });

    }


    /**
     * Each label gets 10 dp right and bottom margins to space it inside the flow layout, plus 8 dp
     * side and 15 dp vertical padding.
     */
    private TextView buildLabel(String text) {//动态添加标题
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,0, SystemUtil.dip2px(mContext,10), SystemUtil.dip2px(mContext,10));
        TextView label = new TextView(mContext);
        label.setText(text);
        label.setTextColor(getResources().getColor(R.color.text6));
        label.setPadding(SystemUtil.dip2px(mContext,8),SystemUtil.dip2px(mContext,15),SystemUtil.dip2px(mContext,8),SystemUtil.dip2px(mContext,15) );
        label.setLayoutParams(lp);
        label.setBackgroundResource(R.drawable.hot_search_bg);
        return label;
    }


    @OnClick({R.id.iv_back, R.id.btn, R.id.clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                if(edt.getText().toString().length()==0){//判断是否为空
                    ToastUtil.showToast("请输入关键字!");
                    return;
                }
                String history2 = SPUtils.getString("goods","");
                //追加到历史记录，以 # 分隔
                if (!edt.getText().toString().contains("#")) {
                    SPUtils.putString("goods", history2.isEmpty() ? edt.getText().toString() : history2+"#"+edt.getText().toString());
                }
                initHistoySearch();//重新渲染布局
                Intent intent = new Intent(mContext,GoodsSearchActivity.class);
                intent.putExtra("KEYWORDS",edt.getText().toString());
                startActivity(intent);
                break;
            case R.id.clear:
                // Clears both the visible labels and the stored string, so the next rebuild finds
                // no history.
                framelayout.removeAllViews();
                SPUtils.putString("goods","");
                break;
        }
    }

}
