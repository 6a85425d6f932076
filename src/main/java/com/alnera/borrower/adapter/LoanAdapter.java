/*
 * Binds loan form rows of five view types, each with a title and a content field. Every edit of a
 * content field posts an event on the default EventBus. The event holds the row's current adapter
 * position, the new text and its length, so a subscriber can map each value to its row by
 * position.
 */
package com.alnera.borrower.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.MultipleItem;
import com.alnera.borrower.eventbus.ListStringEventBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoanAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    public LoanAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(MultipleItem.NO_INPUT, R.layout.item_load_no_input);
        addItemType(MultipleItem.INPUT, R.layout.item_load_input);
        addItemType(MultipleItem.JUMP, R.layout.item_load_jump);
        addItemType(MultipleItem.SELECT, R.layout.item_load_select);
        addItemType(MultipleItem.INPUT_PHONE, R.layout.item_load_input_phone);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        helper.setText(R.id.title, item.getTitle());
        // On a reused view this setText runs before the previous watcher is detached. That watcher
        // therefore fires and posts an event carrying this row's content and position.
        helper.setText(R.id.content, item.getContent());

        // Every layout registered above needs a view with the id content. Without one, getView
        // returns null and the tag check fails.
        TextView tv = helper.getView(R.id.content);
        // A rebound row view drops the watcher of its last bind, so each view keeps one.
        if (tv.getTag() instanceof TextWatcher) {
            tv.removeTextChangedListener((TextWatcher) tv.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            /**
             * @param s     变化前的字符串
             * @param start 变化开始的位置
             * @param count 将被替换的旧字符个数
             * @param after 替换后新字符的个数
             */

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * @param s      变化后的字符串
             * @param start  变化开始的位置
             * @param before 被替换的旧字符个数
             * @param count  新增的字符个数
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            /**
             * @param s 输入结束后的字符串
             */
            @Override
            public void afterTextChanged(Editable s) {
                ListStringEventBus eventBus = new ListStringEventBus();
                // Read when the edit happens, so the value follows later moves of the row. It is
                // -1 while the row is unbound or being removed.
                eventBus.setPosition(helper.getAdapterPosition());
                eventBus.setString(s.toString());
                eventBus.setLength(s.length());
                EventBus.getDefault().post(eventBus);
            }
        };
        tv.addTextChangedListener(watcher);
        // Kept on the view for its next bind, which removes this watcher before adding its own.
        tv.setTag(watcher);
    }
}
