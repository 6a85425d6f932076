/*
 * Binds card-number rows of two view types, each with a title, a tappable right icon and a content
 * field. Every edit of the content field posts an event on the default EventBus. The event carries
 * the row's adapter position, the new text and its length.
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

public class CardNumAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    public CardNumAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(MultipleItem.NO_INPUT, R.layout.item_card_num_no_input);
        addItemType(MultipleItem.INPUT, R.layout.item_card_num_input);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setImageResource(R.id.right_icon, item.getRight_icon());
        // Registers the icon as a child click target, so the adapter's child-click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.right_icon);
        // On a reused view this setText runs before the previous watcher is detached. That watcher
        // therefore fires and posts an event for this row during the bind itself.
        helper.setText(R.id.content, item.getContent());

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
                // Read when the edit happens, not captured at bind time, so the position follows
                // later moves of the row. It is -1 while the row is unbound or being removed.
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
