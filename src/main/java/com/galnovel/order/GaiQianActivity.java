/*
 * Lets the user choose which passengers of the current order to rebook. The choices are stored as
 * choose flags on the shared PlanOrderDetails.gaiqianList. Tapping a row toggles its flag, and the
 * image toggles every flag at once. The confirm button counts the chosen rows into
 * Apps.gaiQianPersonNum and, if any are chosen, opens GaiQianQuFan with the isServert and
 * tuigai_service values.
 */
package com.galnovel.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.cydevex.util.CommonUtil;
import com.galnovel.adapter.TuiPiaoAdapter;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

/**
 * 改签
 *
 */
public class GaiQianActivity extends Activity implements View.OnClickListener {
    private LinearLayout left;
    private Context context;
    private TuiPiaoAdapter adapter;
    private ImageView imageView2;
    private Button button1;
    private ListView listView;
    /**
     * Tracks only the state of the select-all image; it starts false whatever the list's existing
     * flags are.
     */
    private boolean chooseAll = false;
    private String tuigai_service;
    /**
     * Static reference set in onCreate, so other screens can reach this activity.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaiqian);
        CommonUtil.addAllActivity(this);
        context = this;
        activity = this;
        initView();
    }

    private void initView() {
        tuigai_service = getIntent().getStringExtra("tuigai_service");
        listView = (ListView) findViewById(R.id.listView);
        button1 = (Button) findViewById(R.id.button1);
        left = (LinearLayout) findViewById(R.id.left);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        left.setOnClickListener(this);
        button1.setOnClickListener(this);
        // The adapter shows the same static list whose flags are toggled below, so
        // notifyDataSetChanged reflects each change.
        adapter = new TuiPiaoAdapter(context, PlanOrderDetails.gaiqianList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Toggles the tapped passenger's choose flag.
                if (PlanOrderDetails.gaiqianList.get(position).choose) {
                    PlanOrderDetails.gaiqianList.get(position).choose = false;
                } else {
                    PlanOrderDetails.gaiqianList.get(position).choose = true;
                }
                // Any unchosen row resets chooseAll and the icon. Choosing every row one by one
                // does not set them back to the all-selected state.
                for (int i = 0; i < PlanOrderDetails.gaiqianList.size(); i++) {
                    if (PlanOrderDetails.gaiqianList.get(i).choose == false) {
                        chooseAll = false;
                        imageView2.setImageResource(R.drawable.gouxuan_un);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A second tap on the image clears every flag and resets the icon.
                if (chooseAll) {
                    imageView2.setImageResource(R.drawable.gouxuan_un);
                    chooseAll = false;
                    for (int i = 0; i < PlanOrderDetails.gaiqianList.size(); i++) {
                        PlanOrderDetails.gaiqianList.get(i).choose = false;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    imageView2.setImageResource(R.drawable.gouxuan_yes);
                    chooseAll = true;
                    for (int i = 0; i < PlanOrderDetails.gaiqianList.size(); i++) {
                        PlanOrderDetails.gaiqianList.get(i).choose = true;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left:
            finish();
            break;
        case R.id.button1:
            // isPassenger ends true as soon as one chosen row is found; an empty list leaves it
            // false.
            boolean isPassenger = false;
            for (int i = 0; i < PlanOrderDetails.gaiqianList.size(); i++) {
                if (PlanOrderDetails.gaiqianList.get(i).choose) {
                    isPassenger = true;
                    break;
                } else {
                    isPassenger = false;
                }
            }
            // Reset before counting, so pressing confirm again does not add to the old count.
            // Example: three passengers with two chosen gives 2.
            Apps.gaiQianPersonNum = 0;
            for (int i = 0; i < PlanOrderDetails.gaiqianList.size(); i++) {
                if (PlanOrderDetails.gaiqianList.get(i).choose) {
                    Apps.gaiQianPersonNum++;
                }
            }
            if (isPassenger) {
                Intent intent = new Intent(context, GaiQianQuFan.class);
                // isServert is passed through from this screen's own intent and defaults to false.
                intent.putExtra("isServert",
                        getIntent().getBooleanExtra("isServert", false));
                intent.putExtra("tuigai_service", tuigai_service);
                startActivity(intent);
            } else {
                // With nothing chosen, a toast asks the user to pick a passenger and the next
                // screen is not opened.
                Toast.makeText(context, "请选择改签人", Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }
    }
}
