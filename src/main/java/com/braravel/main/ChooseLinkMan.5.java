package com.braravel.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.braravel.adapter.ChooseLinkManAdapter;
import com.braravel.bean.CommonUsers;
import com.braravel.newpage.AddTravellerUser;
import com.galnovel.compass.R;
import com.galnovel.train.TrainWriteOrder;
import com.galnovel.utils.DateAllUtils;

import java.io.Serializable;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists, adapter and views are static so the adapter and the static deleteSelectedUser can reach
 * them without an instance. type selects the validation in setBackList.
 */
public class ChooseLinkMan extends BaseActivity {
  public static List<CommonUsers> selectedUser;//选中的用户
  public static List<CommonUsers> mList;//联系人列表
  public static boolean isEmpty = true;//如果调用标志联系人列表为空，则给联系人添加联系人，不为空则给选择总汇添加联系人
  private static Activity activity;
  private static Context context;
  private static TextView tv_select;
  private static TextView tv_select_method;
  public static List<CommonUsers> searcherList;//搜索联系人列表
  private static ListView listView;
  public static ChooseLinkManAdapter adapter;
  public static int type;//1代表机票，2代表酒店，3代表火车票，10代表国际机票
  private static boolean tripFlag;
  public static int roomNumber;
  private static String bankCode;//所选公务卡的代码，选择预算单位时为空
  private EditText editText1;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 100:
        if (data != null) {
          editText1.setText("");
          // With tripFlag set, every result is passed to tripFlagEqualsTrue and the lists here are
          // left untouched.
          if (tripFlag) {
            tripFlagEqualsTrue();
          } else {
            try {
              CommonUsers mode = CommonUsers.createFromJson(new JSONObject(data.getStringExtra("jsonObject")));
              // With id_flag set, the result updates the existing contact at id_I instead of
              // adding one. Only non-empty fields overwrite it, and certificates are merged. Index
              // 0 is used when id_I is absent.
              if (data.getBooleanExtra("id_flag", false)) {
                if (!TextUtils.isEmpty(mode.sex))
                  mList.get(data.getIntExtra("id_I", 0)).sex = mode.sex;
                if (!TextUtils.isEmpty(mode.nationalityCode))
                  mList.get(data.getIntExtra("id_I", 0)).nationalityCode = mode.nationalityCode;
                if (!TextUtils.isEmpty(mode.NationalityId))
                  mList.get(data.getIntExtra("id_I", 0)).NationalityId = mode.NationalityId;
                if (!TextUtils.isEmpty(mode.NationalityChinese))
                  mList.get(data.getIntExtra("id_I", 0)).NationalityChinese = mode.NationalityChinese;
                if (!TextUtils.isEmpty(mode.nameCn))
                  mList.get(data.getIntExtra("id_I", 0)).nameCn = mode.nameCn;
                if (!TextUtils.isEmpty(mode.lastName))
                  mList.get(data.getIntExtra("id_I", 0)).lastName = mode.lastName;
                if (!TextUtils.isEmpty(mode.firstName))
                  mList.get(data.getIntExtra("id_I", 0)).firstName = mode.firstName;
                if (!TextUtils.isEmpty(mode.birthday))
                  mList.get(data.getIntExtra("id_I", 0)).birthday = mode.birthday;
                if (!TextUtils.isEmpty(mode.phone))
                  mList.get(data.getIntExtra("id_I", 0)).phone = mode.phone;
                for (int i = 0; i < mode.ids.size(); i++) {
                  mList.get(data.getIntExtra("id_I", 0)).ids.add(mode.ids.get(i));
                }
                // Drops later certificates whose idcNo repeats an earlier one, scanning c downward
                // so removals never shift an index still to be checked. The first occurrence is
                // kept, so existing ids win over the ones just appended. Example: idcNo A, B, A,
                // C, B becomes A, B, C.
                for (int j = 0; j < mList.get(data.getIntExtra("id_I", 0)).ids.size() - 1; j++) {//证件去重
                  for (int c = mList.get(data.getIntExtra("id_I", 0)).ids.size() - 1; c > j; c--) {
                    if (mList.get(data.getIntExtra("id_I", 0)).ids.get(c).idcNo.equals(mList.get(data.getIntExtra("id_I", 0)).ids.get(j).idcNo)) {
                      mList.get(data.getIntExtra("id_I", 0)).ids.remove(c);
                    }
                  }
                }
                // When isEmpty is false, the adapter is rebuilt on the full list and the search
                // box is cleared, so the view returns to all contacts.
                if (isEmpty) {
                  adapter.notifyDataSetChanged();
                } else {
                  isEmpty = false;
                  editText1.setText("");
                  adapter = new ChooseLinkManAdapter(context, mList);
                  listView.setAdapter(adapter);
                }
              } else if (isEmpty) {
                mList.add(0, mode);
                adapter.notifyDataSetChanged();
              } else {
                isEmpty = false;
                editText1.setText("");
                mList.add(0, mode);
                adapter = new ChooseLinkManAdapter(context, mList);
                listView.setAdapter(adapter);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
        break;
      case 50:
        if (data != null) {
          if (tripFlag) {
            tripFlagEqualsTrue();
          } else {
            // isEmpty decides which list the returned position refers to: mList when true,
            // searcherList when false.
            if (isEmpty) {
              try {
                CommonUsers mode = CommonUsers.createFromJson(new JSONObject(data.getStringExtra("new_json")));
                int num2 = 0;
                // The entry's userId always survives the edit: a zero is written back as zero, and
                // the returned object's own userId is discarded. deleteSelectedUser matches on
                // this value.
                if (mList.get(data.getIntExtra("position", 0)).userId != 0) {
                  num2 = mList.get(data.getIntExtra("position", 0)).userId;
                }
                mList.set(data.getIntExtra("position", 0), mode);
                mList.get(data.getIntExtra("position", 0)).userId = num2;
                adapter = new ChooseLinkManAdapter(context, mList);
                listView.setAdapter(adapter);
                // A new adapter needs its edit listener again. Contacts without certificates go to
                // goAddPerson, and the others open the editor with request code 50.
                adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                  @Override
                  public void click(int position) {
                    if (mList.get(position).ids == null || mList.get(position).ids.size() == 0) {
                      goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
                    } else {
                      Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                      intent.putExtra("isAdd", false);
                      intent.putExtra("type", type);
                      intent.putExtra("position", position);
                      intent.putExtra("json", mList.get(position).toJson().toString());
                      intent.putExtra("tripFlag", tripFlag);
                      intent.putExtra("name", mList.get(position).nameCn);
                      startActivityForResult(intent, 50);
                    }
                  }
                });
              } catch (JSONException e) {
                e.printStackTrace();
              }
            } else {
              try {
                CommonUsers mode = CommonUsers.createFromJson(new JSONObject(data.getStringExtra("new_json")));
                int num2 = 0;
                if (searcherList.get(data.getIntExtra("position", 0)).userId != 0) {
                  num2 = searcherList.get(data.getIntExtra("position", 0)).userId;
                }
                searcherList.set(data.getIntExtra("position", 0), mode);
                searcherList.get(data.getIntExtra("position", 0)).userId = num2;
                // Copies the edited search result into the full list by contactId, so the change
                // is still there once the search is cleared.
                for (int i = 0; i < mList.size(); i++) {//给完整列表赋值
                  for (int j = 0; j < searcherList.size(); j++) {
                    if (mList.get(i).contactId.equals(searcherList.get(j).contactId)) {
                      mList.set(i, searcherList.get(j));
                    }
                  }
                }
                adapter = new ChooseLinkManAdapter(context, searcherList);
                listView.setAdapter(adapter);
                adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                  @Override
                  public void click(int position) {
                    if (searcherList.get(position).ids == null || searcherList.get(position).ids.size() == 0) {
                      goAddPerson(searcherList.get(position).nameCn, position, searcherList.get(position).phone);
                    } else {
                      Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                      intent.putExtra("isAdd", false);
                      intent.putExtra("type", type);
                      intent.putExtra("position", position);
                      intent.putExtra("json", searcherList.get(position).toJson().toString());
                      intent.putExtra("tripFlag", tripFlag);
                      intent.putExtra("name", searcherList.get(position).nameCn);
                      startActivityForResult(intent, 50);
                    }
                  }
                });
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          }
        }
        break;
      case 20:
        if (data != null) {
          if (tripFlag) {
            tripFlagEqualsTrue();
          } else {
            try {
              CommonUsers mode = CommonUsers.createFromJson(new JSONObject(
                  data.getStringExtra("jsonObject")));
              if (isEmpty) {
                int num2 = 0;
                if (mList.get(data.getIntExtra("position", 0)).userId != 0) {
                  num2 = mList.get(data.getIntExtra("position", 0)).userId;
                }
                mList.set(data.getIntExtra("position", 0), mode);
                mList.get(data.getIntExtra("position", 0)).userId = num2;
                adapter = new ChooseLinkManAdapter(context, mList);
                listView.setAdapter(adapter);
                adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                  @Override
                  public void click(int position) {
                    if (mList.get(position).ids == null || mList.get(position).ids.size() == 0) {
                      goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
                    } else {
                      Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                      intent.putExtra("isAdd", false);
                      intent.putExtra("type", type);
                      intent.putExtra("position", position);
                      intent.putExtra("json", mList.get(position).toJson().toString());
                      intent.putExtra("tripFlag", tripFlag);
                      intent.putExtra("name", mList.get(position).nameCn);
                      startActivityForResult(intent, 50);
                    }
                  }
                });
              } else {
                int num2 = 0;
                if (searcherList.get(data.getIntExtra("position", 0)).userId != 0) {
                  num2 = searcherList.get(data.getIntExtra("position", 0)).userId;
                }
                searcherList.set(data.getIntExtra("position", 0), mode);
                searcherList.get(data.getIntExtra("position", 0)).userId = num2;
                adapter = new ChooseLinkManAdapter(context, searcherList);
                listView.setAdapter(adapter);
                adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
                  @Override
                  public void click(int position) {
                    if (searcherList.get(position).ids == null || searcherList.get(position).ids.size() == 0) {
                      goAddPerson(searcherList.get(position).nameCn, position, searcherList.get(position).phone);
                    } else {
                      Intent intent = new Intent(ChooseLinkMan.this, AddTravellerUser.class);
                      intent.putExtra("isAdd", false);
                      intent.putExtra("type", type);
                      intent.putExtra("position", position);
                      intent.putExtra("json", searcherList.get(position).toJson().toString());
                      intent.putExtra("tripFlag", tripFlag);
                      intent.putExtra("name", searcherList.get(position).nameCn);
                      startActivityForResult(intent, 50);
                    }
                  }
                });
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
        break;
      case 10:
        if (data != null) {
          // Request code 10 returns either budgetCompany or bankName. When both are absent,
          // nothing changes.
          if (data.getStringExtra("budgetCompany") != null) {
            tv_select_method.setText("预算单位");
            tv_select.setText(data.getStringExtra("budgetCompany"));
            // Choosing a budget company clears bankCode and every selected passenger's card code.
            bankCode = "";
            for (int i = 0; i < selectedUser.size(); i++) {//将选择的公务卡置为空
              selectedUser.get(i).setCode("");
            }
          } else if (data.getStringExtra("bankName") != null) {
            tv_select_method.setText("公务卡");
            tv_select.setText(data.getStringExtra("bankName"));
            bankCode = data.getStringExtra("bankCode");
            if (selectedUser.size() > 0) {
              for (int i = 0; i < selectedUser.size(); i++) {
                // Only passengers without a card code get the new one, so a card already chosen
                // for a passenger is kept.
                if (TextUtils.isEmpty(selectedUser.get(i).getCode())) {//只给还没有选择过公务卡的乘机人设置公务卡
                  selectedUser.get(i).setCode(data.getStringExtra("bankCode"));
                }
              }
            }
          }
        }
        break;
    }
  }

  /**
   * 设置数据传回输入订单页
   */
  public boolean setBackList() {
    try {
      // selectedUser is rebuilt from the isCheck flags on every call, so the result depends only
      // on the current checks.
      selectedUser.clear();
      for (int i = 0; i < mList.size(); i++) {
        if (mList.get(i).isCheck) {
          selectedUser.add(mList.get(i));
        }
      }
      if (selectedUser.size() == 0) {
        CommonUtil.showShortToast(context, "请选择人员");
        return false;
      }
      for (int i = 0; i < selectedUser.size(); i++) {
        //国籍代码和国籍三字码只有一个时，互相补全
        if (TextUtils.isEmpty(selectedUser.get(i).nationalityCode) && !TextUtils.isEmpty(selectedUser.get(i).NationalityId)) {
          selectedUser.get(i).nationalityCode = selectedUser.get(i).NationalityId;
        } else if (TextUtils.isEmpty(selectedUser.get(i).NationalityId) && !TextUtils.isEmpty(selectedUser.get(i).nationalityCode)) {
          selectedUser.get(i).NationalityId = selectedUser.get(i).nationalityCode;
        }
      }
      switch (type) {
        case 10:
          // International flights allow at most 9 passengers, and each must use a certificate type
          // accepted by jugeCardoFGJ.
          if (selectedUser.size() > 9) {
            Toast.makeText(context, "购买机票最多允许添加9位乘机人", Toast.LENGTH_SHORT).show();
            return false;
          }
          for (int i = 0; i < selectedUser.size(); i++) {
            //国际机票下单只能使用以下证件:护照、港澳通行证、台湾通行证、台胞证、回乡证
            if (!(jugeCardoFGJ(selectedUser.get(i).chooseidcType))) {
              Toast.makeText(context, "国际机票只允许使用以下证件:护照、港澳通行证、台湾通行证、台胞证、回乡证", Toast.LENGTH_LONG).show();
              return false;
            }
            for (int j = 0; j < selectedUser.size(); j++) {
              // Every pair of selected passengers is compared once, and any equal phone number
              // blocks the order.
              if (i < j) {//国际机票乘机人员手机号不能相同
                if (selectedUser.get(i).phone.equals(selectedUser.get(j).phone)) {
                  CommonUtil.showShortToast(context, "国际机票下单乘客手机号不能相同");
                  return false;
                }
              }
            }
          }
          break;
        case 1:
          if (selectedUser.size() > 9)// 乘机人成员一次最多选择9人
          {
            Toast.makeText(context, "购买机票最多允许添加9位乘机人", Toast.LENGTH_SHORT).show();
            return false;
          }
          break;
        case 2:
          // Hotel guests may not exceed roomNumber. Example: with roomNumber 2 and 3 people
          // checked, the toast reads "2间房只需选择2个入住人".
          if (selectedUser.size() > roomNumber) {
            Toast.makeText(context, roomNumber + "间房只需选择" + roomNumber + "个入住人", Toast.LENGTH_SHORT).show();
            return false;
          }
          break;
        case 3:
          // Train tickets allow at most 5 passengers, and each certificate type must pass
          // jugeCardoFTrain.
          if (selectedUser.size() > 5) {
            Toast.makeText(context, "购买火车票最多允许添加5位乘客", Toast.LENGTH_SHORT).show();
            return false;
          }
          for (int i = 0; i < selectedUser.size(); i++) {
            if (!jugeCardoFTrain(selectedUser.get(i).chooseidcType)) {
              Toast.makeText(context,
                  "火车票只允许使用以下证件:身份证、护照、港澳通行证、台胞证", 1).show();
              return false;
            } else if (selectedUser.get(i).chooseidcType == 2 && !TrainWriteOrder.Is12306.equals("1")) {//如果证件类型是护照,判断护照英文名不能为空并且国籍不能为空
              if (TextUtils.isEmpty(selectedUser.get(i).lastName) || TextUtils.isEmpty(selectedUser.get(i).firstName)) {
                CommonUtil.showShortToast(this, "使用护照下单时必须填写英文名");
                return false;
              } else if (TextUtils.isEmpty(selectedUser.get(i).NationalityId)) {
                CommonUtil.showShortToast(this, "使用护照必须要选择国籍");
                return false;
              }
            }
            String date = DateAllUtils.getNowTime("yyyy-MM-dd");
            for (int j = 0; j < i; j++) {
              // Only the earlier passenger j is age-checked. Its phone must differ from passenger
              // i's when j is 18 to 69 years old. birthday must parse as a long, or the outer
              // catch returns false with no message.
              int age = DateAllUtils.getAge(DateTransformationUtils.getYearMonthDay(Long.parseLong(selectedUser.get(j).birthday)),
                  date);
              if (age > 17 && age < 70) {
                if (selectedUser.get(i).phone.equals(selectedUser.get(j).phone)) {
                  CommonUtil.showShortToast(this, "17岁以上、70岁以下乘客手机号不能相同");
                  return false;
                }
              }
            }
            // A value containing "*" is rejected, so the user has to edit it before ordering.
            if (selectedUser.get(i).chooseIdcNo.indexOf("*") != -1) {
              CommonUtil.showShortToast(this, "身份证不正确，请去编辑身份证");
              return false;
            }
            if (selectedUser.get(i).email.indexOf("*") != -1) {
              CommonUtil.showShortToast(this, "邮箱，请去编辑身份证");
              return false;
            }
            if (selectedUser.get(i).phone.indexOf("*") != -1) {
              CommonUtil.showShortToast(this, "手机号，请去编辑身份证");
              return false;
            }
          }
          break;
      }

      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Same result as setBackList.
   */
  public boolean juge() {
    return setBackList();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      /****添加新乘机人****/
      case R.id.addNewlinkman:
        // Request code 100 returns the new contact as "jsonObject". The full contact list is sent
        // so the editor can see who already exists.
        Intent intent = new Intent(context, AddTravellerUser.class);
        intent.putExtra("isAdd", true);
        intent.putExtra("type", type);
        intent.putExtra("peopleList", (Serializable) mList);
        startActivityForResult(intent, 100);
        break;

      default:
        break;
    }
  }

  /**
   * 从选择总汇中移除用户并刷新联系人列表
   */
  public static void deleteSelectedUser(int userId) {
    for (int i = 0; i < selectedUser.size(); i++) {
      if (userId == selectedUser.get(i).userId) {
        selectedUser.remove(i);
      }
    }

    for (int j = 0; j < mList.size(); j++) {
      if (userId == mList.get(j).userId) {
        mList.get(j).flag = false;
      }
    }
    adapter = new ChooseLinkManAdapter(context, ChooseLinkMan.mList);
    listView.setAdapter(adapter);
    adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
      @Override
      public void click(int position) {
        if (mList.get(position).ids == null || mList.get(position).ids.size() == 0) {
          goAddPerson(mList.get(position).nameCn, position, mList.get(position).phone);
        } else {
          Intent intent = new Intent(ChooseLinkMan.context, AddTravellerUser.class);
          intent.putExtra("isAdd", false);
          intent.putExtra("type", type);
          intent.putExtra("position", position);
          intent.putExtra("json", mList.get(position).toJson().toString());
          intent.putExtra("tripFlag", tripFlag);
          intent.putExtra("name", mList.get(position).nameCn);
          activity.startActivityForResult(intent, 50);
        }
      }
    });

    // Passes the remaining selection to getNewList after the list is rebuilt.
    getNewList(selectedUser);
  }
}
