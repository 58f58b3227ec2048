package com.braravel.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.braravel.adapter.ChooseLinkManAdapter;
import com.braravel.bean.CommonUsers;
import com.braravel.bean.CostCenterBean;
import com.braravel.newpage.AddTravellerUser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.application.Apps;
import com.galnovel.train.TrainWriteOrder;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomDialog;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is static, so instances share mList, selectedUser and the adapter, and static helpers
 * such as goAddPerson can reach the current screen. Only one live instance is consistent at a
 * time.
 */
public class ChooseLinkMan extends BaseActivity {

    private static ListView listView;
    private Dialog LoadingDialog = null;

    public static List<CommonUsers> mList;
    private static List<CostCenterBean> costList;
    public static List<CommonUsers> selectedUser;
    public static ChooseLinkManAdapter adapter;

    /**
     * Forwarded unchanged to AddTravellerUser in every intent this screen starts.
     */
    public static int type = 0;
    /**
     * Forwarded to AddTravellerUser alongside type.
     */
    private static boolean tripFlag = false;
    public static boolean isEmpty = true;
    private static Activity activity;
    private static Context context;

    /**
     * Runs only after mList holds the fresh server list. See the callers in the two contact
     * loaders.
     */
    private void initSelected() {
        getNewList(selectedUser);
    }

    // Marks already selected travellers in mList and prepends the ones not found there
    private static void getNewList(List<CommonUsers> selected) {
        try {
            for (int i = 0; i < selected.size(); i++) {
                String isAndroid = "0";
                for (int j = 0; j < mList.size(); j++) {
                    // The mode flag is read inside the inner loop, so it applies to every pair
                    // compared. A selected entry with a null name in 12306 mode throws here and
                    // ends the whole merge.
                    if (TrainWriteOrder.Is12306.equals("1")) {
                        if (selected.get(i).nameCn.equals(mList.get(j).nameCn)) {
                            isAndroid = "1";
                            mList.get(j).isCheck = true;
                            mList.get(j).costCenterId = selected.get(i).costCenterId;
                            mList.get(j).costCenterName = selected.get(i).costCenterName;
                            mList.get(j).phone = selected.get(i).phone;
                            mList.get(j).chooseIdcNo = selected.get(i).chooseIdcNo;
                            mList.get(j).chooseidcType = selected.get(i).chooseidcType;
                            mList.get(j).chooseIdcName = selected.get(i).chooseIdcName;
                            mList.get(j).chooseExpire = selected.get(i).chooseExpire;
                            for (int id = 0; id < selected.get(i).ids.size(); id++) {
                                for (int k = 0; k < mList.get(j).ids.size(); k++) {
                                    // Only a document entry at the same index in both lists can be
                                    // re-checked, and only when that selected entry was checked
                                    // and its type name and number both match.
                                    if (selected.get(i).ids.get(id).ischeck && selected.get(i).ids.get(id).idcTypeName.equals(mList.get(j).ids.get(k).idcTypeName) && selected.get(i).ids.get(id).idcNo.equals(mList.get(j).ids.get(k).idcNo) && id == k) {
                                        mList.get(j).ids.get(k).ischeck = true;
                                    }
                                }
                            }

                        }
                    } else {
                        if (!TextUtils.isEmpty(selected.get(i).contactId)) {
                            if (selected.get(i).contactId.equals(mList.get(j).contactId)) {
                                isAndroid = "1";
                                mList.get(j).isCheck = true;
                                mList.get(j).costCenterId = selected.get(i).costCenterId;
                                mList.get(j).costCenterName = selected.get(i).costCenterName;
                                mList.get(j).phone = selected.get(i).phone;
                                mList.get(j).chooseIdcNo = selected.get(i).chooseIdcNo;
                                mList.get(j).chooseidcType = selected.get(i).chooseidcType;
                                mList.get(j).chooseIdcName = selected.get(i).chooseIdcName;
                                mList.get(j).chooseExpire = selected.get(i).chooseExpire;
                                for (int id = 0; id < selected.get(i).ids.size(); id++) {
                                    for (int k = 0; k < mList.get(j).ids.size(); k++) {
                                        if (selected.get(i).ids.get(id).ischeck && selected.get(i).ids.get(id).idcTypeName.equals(mList.get(j).ids.get(k).idcTypeName) && selected.get(i).ids.get(id).idcNo.equals(mList.get(j).ids.get(k).idcNo) && id == k) {
                                            mList.get(j).ids.get(k).ischeck = true;
                                        }
                                    }
                                }
                            }
                        } else
                            {
                                if (selected.get(i).userId == mList.get(j).userId) {
                                    isAndroid = "1";
                                    mList.get(j).isCheck = true;
                                    mList.get(j).costCenterId = selected.get(i).costCenterId;
                                    mList.get(j).costCenterName = selected.get(i).costCenterName;
                                    mList.get(j).phone = selected.get(i).phone;
                                    mList.get(j).chooseIdcNo = selected.get(i).chooseIdcNo;
                                    mList.get(j).chooseidcType = selected.get(i).chooseidcType;
                                    mList.get(j).chooseIdcName = selected.get(i).chooseIdcName;
                                    mList.get(j).chooseExpire = selected.get(i).chooseExpire;
                                    for (int id = 0; id < selected.get(i).ids.size(); id++) {
                                        for (int k = 0; k < mList.get(j).ids.size(); k++) {
                                            if (selected.get(i).ids.get(id).ischeck && selected.get(i).ids.get(id).idcTypeName.equals(mList.get(j).ids.get(k).idcTypeName) && selected.get(i).ids.get(id).idcNo.equals(mList.get(j).ids.get(k).idcNo) && id == k) {
                                                mList.get(j).ids.get(k).ischeck = true;
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }

                // isAndroid stays "0" only when no mList entry matched. Such a selected traveller
                // is added at index 0 as a checked entry, so it shows first even though the server
                // list lacks it. cu.ids is the same list object as the selected entry's, not a
                // copy.
                if (isAndroid.equals("0")) {
                    CommonUsers cu = new CommonUsers();
                    cu.isCheck = true;
                    cu.nameCn = selected.get(i).nameCn;
                    cu.firstName = selected.get(i).firstName;
                    cu.lastName = selected.get(i).lastName;
                    cu.birthday = selected.get(i).birthday;
                    cu.costCenterId = selected.get(i).costCenterId;
                    cu.costCenterName = selected.get(i).costCenterName;
                    cu.phone = selected.get(i).phone;
                    cu.chooseIdcNo = selected.get(i).chooseIdcNo;
                    cu.chooseidcType = selected.get(i).chooseidcType;
                    cu.chooseIdcName = selected.get(i).chooseIdcName;
                    cu.chooseExpire = selected.get(i).chooseExpire;
                    cu.NationalityId = selected.get(i).NationalityId;
                    cu.NationalityChinese = selected.get(i).NationalityChinese;
                    cu.ids = selected.get(i).ids;
                    mList.add(0,cu);
                }
            }

            // The adapter is rebuilt only after merging, so prepended travellers shift every later
            // row by one. The positions sent to AddTravellerUser are indexes into this merged
            // list.
            adapter = new ChooseLinkManAdapter(context,mList);
            listView.setAdapter(adapter);
            adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                @Override
                public void click(final int position) {
                    // An entry with at least one document opens AddTravellerUser for editing under
                    // request code 50, with the entry serialised as JSON. An entry with no
                    // documents first asks for confirmation through goAddPerson.
                    if(mList.get(position).ids!=null&&mList.get(position).ids.size()!=0){
                        Intent intent = new Intent(context, AddTravellerUser.class);
                        intent.putExtra("isAdd",false);
                        intent.putExtra("type",type);
                        intent.putExtra("position",position);
                        intent.putExtra("json",mList.get(position).toJson().toString());
                        intent.putExtra("tripFlag",tripFlag);
                        intent.putExtra("name",mList.get(position).nameCn);
                        activity.startActivityForResult(intent,50);
                    }else{
                        goAddPerson(mList.get(position).nameCn,position,mList.get(position).phone);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Loads the general contacts list, replacing mList. The loading dialog is dismissed on every
     * outcome except an exception while handling a success response.
     */
    private void selectCommonUsers() {

        AsyncHttpClient client = new AsyncHttpClient();
        final String url = Port.URL + "general-contacts/app";
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context,url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (LoadingDialog!=null){
                    LoadingDialog.dismiss();
                }
                if (errorResponse!=null){
                    try {
                        // The error body is copied into a new JSONObject before its fields are
                        // read. A parse failure is only logged.
                        JSONObject object=new JSONObject(errorResponse.toString());
                        if(object.has("customMsg")&&"用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))){
                            Toast.makeText(ChooseLinkMan.this,"用户登录超时，请重新登录",Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(ChooseLinkMan.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (LoadingDialog!=null)LoadingDialog.dismiss();
                CommonUtil.showShortToast(context,"服务器开小差了，请稍后再试");
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getBoolean("success")) {
                        JSONArray results = json.getJSONArray("results");
                        // mList is cleared and refilled before the selection is merged, because
                        // getNewList searches mList for each selected traveller. Merging earlier
                        // would find nothing and prepend every selected entry as new.
                        mList.clear();
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject bean = results.getJSONObject(i);
                            CommonUsers commonUsers = CommonUsers.createFromJson(bean);
                            mList.add(commonUsers);
                        }
                        setSelectedDataMList();
                        // With no prior selection the fetched list is shown as is. Otherwise
                        // initSelected rebuilds the adapter itself after the merge.
                        if (selectedUser.size() > 0) {
                            initSelected();
                        } else {
                            adapter = new ChooseLinkManAdapter(context,mList);
                            listView.setAdapter(adapter);
                            adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                                @Override
                                public void click(final int position) {
                                    if(mList.get(position).ids!=null&&mList.get(position).ids.size()!=0){
                                        Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                                        intent.putExtra("isAdd",false);
                                        intent.putExtra("type",type);
                                        intent.putExtra("position",position);
                                        intent.putExtra("json",mList.get(position).toJson().toString());
                                        intent.putExtra("tripFlag",tripFlag);
                                        intent.putExtra("name",mList.get(position).nameCn);
                                        startActivityForResult(intent,50);
                                    }else{
                                        goAddPerson(mList.get(position).nameCn,position,mList.get(position).phone);
                                    }
                                }
                            });
                        }
                    }else{
                        // When success is false the server's customMsg is shown. A missing
                        // customMsg throws, and the catch below then skips the dialog dismissal.
                        Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG).show();
                    }
                    if (LoadingDialog!=null){
                        LoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the 12306 traveller list in place of general contacts. Response handling matches
     * selectCommonUsers apart from the sync toast.
     */
    private void select12306CommonUsers(final String needUpdateNow) {

        AsyncHttpClient client = new AsyncHttpClient();
        // needUpdateNow is sent unchanged as queryType. The value "1" also shows the sync-complete
        // toast on success.
        final String url = Port.URL+"v2/train/user/query/traveler"+"?queryType="+needUpdateNow;
        client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context,url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (LoadingDialog!=null){
                    LoadingDialog.dismiss();
                }
                if (errorResponse!=null){
                    try {
                        JSONObject object=new JSONObject(errorResponse.toString());
                        if(object.has("customMsg")&&"用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))){
                            Toast.makeText(ChooseLinkMan.this,"用户登录超时，请重新登录",Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(ChooseLinkMan.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (LoadingDialog!=null)LoadingDialog.dismiss();
                CommonUtil.showShortToast(context,"服务器开小差了，请稍后再试");
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getBoolean("success")) {
                        // The sync-complete toast appears only for "1". Other query types refill
                        // the list silently.
                        if(needUpdateNow.equals("1"))
                            CommonUtil.showShortToast(ChooseLinkMan.this,"同步完成");
                        JSONArray results = json.getJSONArray("results");
                        // Same order as the general contacts load: clear, refill from results,
                        // then merge the selection.
                        mList.clear();
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject bean = results.getJSONObject(i);
                            CommonUsers commonUsers = CommonUsers.createFromJson(bean);
                            mList.add(commonUsers);
                        }
                        setSelectedDataMList();
                        if (selectedUser.size() > 0) {
                            initSelected();
                        } else {
                            adapter = new ChooseLinkManAdapter(context,mList);
                            listView.setAdapter(adapter);
                            adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                                @Override
                                public void click(final int position) {
                                    if(mList.get(position).ids!=null&&mList.get(position).ids.size()!=0){
                                        Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                                        intent.putExtra("isAdd",false);
                                        intent.putExtra("type",type);
                                        intent.putExtra("position",position);
                                        intent.putExtra("json",mList.get(position).toJson().toString());
                                        intent.putExtra("tripFlag",tripFlag);
                                        intent.putExtra("name",mList.get(position).nameCn);
                                        startActivityForResult(intent,50);
                                    }else{
                                        goAddPerson(mList.get(position).nameCn,position,mList.get(position).phone);
                                    }
                                }
                            });
                        }
                    }else{
                        Toast.makeText(context, json.getString("customMsg"), Toast.LENGTH_LONG).show();
                    }
                    if (LoadingDialog!=null){
                        LoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads cost centres with judge=0 and appends them to costList.
     */
    private void getChengBenCenter() {
        AsyncHttpClient client=new AsyncHttpClient();
        final String url= Port.URL+"costCenters?judge=0";
        client.addHeader("token", Apps.getToken());
        client.addHeader("version", Constant.version);
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
        client.addHeader("User-Agent", Apps.getUserAgent());
        client.get(context,url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Only the JSON error overload is handled for cost centres. The loading dialog is
                // dismissed whether or not the session-timeout message matched.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                try {
                    if (errorResponse!=null){
                        JSONObject object=new JSONObject(errorResponse.toString());
                        if(object.has("customMsg")&&"用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))){
                            Toast.makeText(ChooseLinkMan.this,"用户登录超时，请重新登录",Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(ChooseLinkMan.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                    if (LoadingDialog!=null){
                        LoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // A response with success false adds nothing and shows no message. The loading
                    // dialog is still dismissed.
                    if (json.getBoolean("success")) {
                        JSONArray results = json.getJSONArray("results");
                        // costList is not cleared first, so each successful call appends to
                        // whatever earlier calls loaded.
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject bean = results.getJSONObject(i);
                            CostCenterBean cost = CostCenterBean.createFromJson(bean);
                            costList.add(cost);
                        }
                    }
                    if (LoadingDialog!=null){
                        LoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Static method that relies on the static context and activity set by the running instance. If
     * they are not set, the dialog and the result routing have no valid target.
     */
    public static void goAddPerson(final String name ,final int position,final String phone){
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("是否为"+name+"添加证件信息？").setTitle("提示");
        builder.setPositiveButton("是",new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, AddTravellerUser.class);
                intent.putExtra("name",name);
                intent.putExtra("position",position);
                intent.putExtra("phone",phone);
                intent.putExtra("isAdd",true);
                intent.putExtra("type",type);
                intent.putExtra("tripFlag",tripFlag);
                // Request code 20 marks adding documents to an entry that had none, as distinct
                // from 50 for editing. The position lets the result be applied to the same row.
                activity.startActivityForResult(intent,20);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("否", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // selectedUser is static and outlives this activity. Clearing it here means the next
        // instance opens with no preselected travellers.
        selectedUser.clear();
    }

}
