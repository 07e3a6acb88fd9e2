/*
 * Binds task rows showing an icon, HTML title and subtitle, an action button and an optional
 * countdown. The countdown is a CountDownTimer stored as a tag on the time TextView. Each bind
 * cancels the timer left by an earlier bind of the same recycled view before it starts a new one.
 * When the countdown ends, both the countdown and the button are hidden. Tapping the button passes
 * the task code to the registered callback, but only for tasks that aren't completed.
 */
package com.lanvelia.chenfu.adapter;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.TaskListRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskListAdapter extends BaseQuickAdapter<TaskListRes.DataDTO, BaseViewHolder> {
    public TaskListAdapter() {
        super(R.layout.tasklist_item);
    }

    /**
     * Receives item.taskCode when the action button is tapped on a task that isn't completed.
     */
    private OnItemClickCallBack onItemClickCallBack;
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListRes.DataDTO item) {
        ImageView img = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.title);
        TextView name = helper.getView(R.id.time);
        TextView subtitle = helper.getView(R.id.subtitle);
        TextView text = helper.getView(R.id.text);
        GlideUtils.loadImage(mContext,item.icon,img);
        // Title and subtitle are parsed as HTML, so markup sent by the server is rendered rather
        // than shown as text.
        title.setText(Html.fromHtml(item.title));
        subtitle.setText(Html.fromHtml(item.subTitle));
        // The button text comes from the item: dbtn when the task is completed and ubtn when it
        // isn't.
        if(item.isCompleted){
            text.setText(item.dbtn);
        }else {
            text.setText(item.ubtn);
        }
        // The button is made visible again because a recycled view may have been hidden by an
        // earlier timer's onFinish.
        text.setVisibility(View.VISIBLE);
        // The timer from this view's previous bind is cancelled. Otherwise it would keep writing
        // another row's time into this reused TextView.
        Object oldTimer = name.getTag(R.id.time);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        name.setTag(R.id.time, null);
        if(item.countDownNum!=null){
            name.setVisibility(View.VISIBLE);
            // countDownNum is read as milliseconds for CountDownTimer. A value that isn't numeric
            // makes Long.parseLong throw.
            long countdown = Long.parseLong(item.countDownNum);
            // Ticks every 1000 ms, and the timer is kept in the tag so the next bind can cancel
            // it.
            name.setTag(R.id.time, new CountDownTimer(countdown, 1000) {
                //毫秒数,间隔.执行onTick
                //这里一般会自定义格式.毫秒格式转为时分秒
                @Override
                public void onTick(long millisUntilFinished) {
                    if(mContext!=null){
                        long countdownTime = millisUntilFinished; //millisUntilFinished 是剩余时间
                        // The time is split into days, hours, minutes and seconds, but only hours,
                        // minutes and seconds are shown. For example, 90061000 ms gives 1 day, 1
                        // hour, 1 minute and 1 second, and displays as "01:01:01".
                        long days = countdownTime / (1000 * 60 * 60 * 24);
                        long hours = (countdownTime - (days * (1000 * 60 * 60 * 24)))
                                / (1000 * 60 * 60);
                        long minutes = (countdownTime - (days * (1000 * 60 * 60 * 24))
                                - (hours * (1000 * 60 * 60))) / (1000 * 60);
                        long second = (countdownTime - (days * (1000 * 60 * 60 * 24))
                                - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60)))
                                / 1000;
                        String got_time = String.format("%02d", hours) +":" + String.format("%02d", minutes) + ":"+ String.format("%02d", second);
                        name.setText(got_time);
                    }
                }
                //计时结束执行onFinish()
                @Override
                public void onFinish() {
                    // When the time runs out, both the countdown and the action button disappear
                    // for this row.
                    name.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                }
            }.start());
        }else {
            name.setVisibility(View.GONE);
        }
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on completed tasks are ignored.
                if(item.isCompleted!=true) {
                    if (onItemClickCallBack != null) {
                        onItemClickCallBack.OnItemClick(item.taskCode);
                    }
                }
            }
        });
    }
}
