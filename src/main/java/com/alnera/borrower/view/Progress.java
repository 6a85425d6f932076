/*
 * Step indicator for three steps: the constructor lays out item, arrow, item, arrow, item views in
 * this LinearLayout and keeps the items and arrows in separate lists. initText supplies the step
 * names, and setStep paints the steps and arrows up to the given index as reached. initText must
 * be called first with at least three names, or setStep fails on the text array.
 */
package com.alnera.borrower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnera.borrower.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度条的实现
 */
public class Progress extends LinearLayout {

    private List<View> itemlist=new ArrayList<View>();
    private List<View> arrowlist=new ArrayList<View>();

    /**
     * Must equal the number of items added in the constructor, because setStep indexes both lists
     * with it.
     */
    private int size=3;
    private String[] text;
    private Context mContext;

    public Progress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        additem(R.layout.item_progress);
        addarrow(R.layout.item_progress_arrow);

        additem(R.layout.item_progress);
        addarrow(R.layout.item_progress_arrow);

        additem(R.layout.item_progress);
    }

    private void additem(int id){
        // Inflates with attachToRoot false and adds the view itself, so the returned item root can
        // be kept in the list.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_progress,this,false);
        addView(item);
        itemlist.add(item);
    }

    private void addarrow(int id){
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_progress_arrow,this,false);
        addView(item);
        arrowlist.add(item);
    }

    /**
     * Returns this so the call can be chained with setStep.
     */
    public Progress initText(String[] text){
        this.text=text;
        return this;
    }
    public void setStep(int step){

        for(int i=0;i<size;i++){
            TextView stepView=(TextView) itemlist.get(i).findViewById(R.id.step);
            TextView textView=(TextView) itemlist.get(i).findViewById(R.id.step_name);
            textView.setText(text[i]);

            stepView.setText((i+1)+"");
            // With step 1, the first two steps and both arrows get the chosen look and step three
            // the default; step -1 leaves everything default.
            if(i<=step){
                stepView.setBackgroundResource(R.drawable.list_circular_choice);
            }else{
                stepView.setBackgroundResource(R.drawable.list_circular_default);
            }

            // There is one fewer arrow than items, so the last item has no arrow to update.
            if(i!=size-1){
                ImageView arrow=(ImageView) arrowlist.get(i).findViewById(R.id.arrow);
                if(i<=step){
                    arrow.setImageResource(R.drawable.list_indicator_arrow);
                }else{
                    arrow.setImageResource(R.drawable.home_loan_processing_arrow);
                }
            }
        }
    }
}
