package com.braravel.main;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;
import com.cydevex.mvp.bean.TravelOrderDetailsBean;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braravel.adapter.ChooseLinkManAdapter;
import com.braravel.bean.CommonUsers;
import com.braravel.bean.IdcBean;
import com.braravel.newpage.AddTravellerUser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加联系人
 */
public class ChooseLinkMan extends BaseActivity {
	public static List<CommonUsers> mList;
	private static ListView listView;
	public static ChooseLinkManAdapter adapter;

	public static int type;
	public static List<CommonUsers> selectedUser;


	private static boolean tripFlag;

	public static boolean isEmpty = true;

	private static Context context;

	/**
	 * Rebuilds mList from the stored traveller list. The stored value must be a JSON array of user
	 * models, because the loop reads its size with no null check. Each user becomes one or more
	 * entries, depending on how many contact models it has.
	 */
	private void tripFlagEqualsTrue() {//表格数据赋值条目处理，
		String json = SPUtils.getList(context, "level", "tripPerson");//差旅出行人
		Gson gson = new Gson();
		List<TravelOrderDetailsBean.ResultsBean.UserModelsBean> mReslist = gson.fromJson(json, new TypeToken<List<TravelOrderDetailsBean.ResultsBean.UserModelsBean>>() {
		}.getType());

		// The list is cleared in place rather than replaced, because mList is static and the
		// adapter is built on this same list.
		mList.clear();
		for (int index1 = 0; index1 < mReslist.size(); index1++) {


			// There are three cases: more than one contact, exactly one contact, and no contacts.
			// Each one produces its entries in a different way.
			if (mReslist.get(index1).getContactModels().size() > 1) {


				List<String> relevantUsers = new ArrayList<>();

				for (int index2 = 0; index2 < mReslist.get(index1).getContactModels().size(); index2++) {
					if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(index2).getRelevantUser()))
						relevantUsers.add(mReslist.get(index1).getContactModels().get(index2).getRelevantUser());

				}


				// only the contact entries that belong to the user itself
				if (relevantUsers.size() > 0 && relevantUsers.contains(mReslist.get(index1).getUserId())) {
					for (int index2 = 0; index2 < relevantUsers.size(); index2++) {
						if (relevantUsers.get(index2).equals(mReslist.get(index1).getUserId())) {
							CommonUsers cu = new CommonUsers();




							// Integer.valueOf throws NumberFormatException on text that is not
							// numeric. An empty id is skipped, so costCenterId keeps its default.
							if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(index2).getCostCenterId()))
								cu.costCenterId = Integer.valueOf(mReslist.get(index1).getContactModels().get(index2).getCostCenterId());

							cu.nationalityCode = mReslist.get(index1).getContactModels().get(index2).getNationalityCode();
							cu.nameCn = mReslist.get(index1).getContactModels().get(index2).getName();
							cu.firstName = mReslist.get(index1).getContactModels().get(index2).getFirstName();
							cu.lastName = mReslist.get(index1).getContactModels().get(index2).getLastName();
							cu.sex = mReslist.get(index1).getContactModels().get(index2).getSex();
							// Only this branch formats the birthday as yyyy-MM-dd. The other
							// branches use the raw value plus "", so a null birthday becomes the
							// text "null".
							cu.birthday = DateTransformationUtils.getTime(mReslist.get(index1).getContactModels().get(index2).getBirthday(), "yyyy-MM-dd");

							cu.contactId = mReslist.get(index1).getContactModels().get(index2).getContactId();
							// userId is parsed for every entry. A user id that is not numeric
							// throws here and stops the whole rebuild.
							cu.userId = Integer.valueOf(mReslist.get(index1).getUserId());
							cu.NationalityId = mReslist.get(index1).getContactModels().get(index2).getNationalityId();
							cu.NationalityChinese = mReslist.get(index1).getContactModels().get(index2).getNationalityChinese();

							// The phone is copied only when it is non-empty. An entry built from a
							// contact still takes the phone from the user model.
							if (!TextUtils.isEmpty(mReslist.get(index1).getMobilephone())) {
								cu.phone = mReslist.get(index1).getMobilephone();
							}

							// The first id document fills the summary fields idcNo, idcName and
							// idcType. All documents, including the first, are then copied into
							// cu.ids.
							if (mReslist.get(index1).getContactModels().get(index2).getIds().size() > 0) {
								cu.idcNo = mReslist.get(index1).getContactModels().get(index2).getIds().get(0).getIdcNo();
								cu.idcName = mReslist.get(index1).getContactModels().get(index2).getIds().get(0).getIdcTypeName();
								if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(index2).getIds().get(0).getIdcType())) {
									cu.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(index2).getIds().get(0).getIdcType());
								}

							}

							for (int index3 = 0; index3 < mReslist.get(index1).getContactModels().get(index2).getIds().size(); index3++) {

								IdcBean idcBean = new IdcBean();
								idcBean.idcNo = mReslist.get(index1).getContactModels().get(index2).getIds().get(index3).getIdcNo();
								// This parse has no empty check, unlike the summary idcType above.
								idcBean.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(index2).getIds().get(index3).getIdcType());
								idcBean.idcTypeName = mReslist.get(index1).getContactModels().get(index2).getIds().get(index3).getIdcTypeName();
								idcBean.expire = mReslist.get(index1).getContactModels().get(index2).getIds().get(index3).getExpire();
								idcBean.flag = mReslist.get(index1).getContactModels().get(index2).getIds().get(index3).isFlag();
								cu.ids.add(idcBean);
							}
							mList.add(cu);

						}
					}
				} else {
					// Every contact of this user is added as its own entry, and each one carries
					// the same userId and phone.
					for (int contactIndex = 0; contactIndex < mReslist.get(index1).getContactModels().size(); contactIndex++) {
						CommonUsers cu = new CommonUsers();
						if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(contactIndex).getCostCenterId()))
							cu.costCenterId = Integer.valueOf(mReslist.get(index1).getContactModels().get(contactIndex).getCostCenterId());

						cu.nationalityCode = mReslist.get(index1).getContactModels().get(contactIndex).getNationalityCode();
						cu.nameCn = mReslist.get(index1).getContactModels().get(contactIndex).getName();
						cu.firstName = mReslist.get(index1).getContactModels().get(contactIndex).getFirstName();
						cu.lastName = mReslist.get(index1).getContactModels().get(contactIndex).getLastName();
						cu.sex = mReslist.get(index1).getContactModels().get(contactIndex).getSex();
						cu.birthday = mReslist.get(index1).getContactModels().get(contactIndex).getBirthday() + "";
						cu.userId = Integer.valueOf(mReslist.get(index1).getUserId());
						cu.NationalityId = mReslist.get(index1).getContactModels().get(contactIndex).getNationalityId();
						cu.NationalityChinese = mReslist.get(index1).getContactModels().get(contactIndex).getNationalityChinese();

						if (!TextUtils.isEmpty(mReslist.get(index1).getMobilephone())) {
							cu.phone = mReslist.get(index1).getMobilephone();
						}
						cu.contactId = mReslist.get(index1).getContactModels().get(contactIndex).getContactId();
						if (mReslist.get(index1).getContactModels().get(contactIndex).getIds().size() > 0) {
							cu.idcNo = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(0).getIdcNo();
							cu.idcName = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(0).getIdcTypeName();
							if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(0).getIdcType())) {
								cu.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(0).getIdcType());
							}


						}

						for (int idIndex = 0; idIndex < mReslist.get(index1).getContactModels().get(contactIndex).getIds().size(); idIndex++) {
							IdcBean idcBean = new IdcBean();
							idcBean.idcNo = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(idIndex).getIdcNo();
							idcBean.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(idIndex).getIdcType());
							idcBean.idcTypeName = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(idIndex).getIdcTypeName();
							idcBean.expire = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(idIndex).getExpire();
							idcBean.flag = mReslist.get(index1).getContactModels().get(contactIndex).getIds().get(idIndex).isFlag();
							cu.ids.add(idcBean);
						}
						mList.add(cu);
					}
				}
			} else if (mReslist.get(index1).getContactModels().size() == 1) {
				CommonUsers cu = new CommonUsers();
				if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(0).getCostCenterId()))
					cu.costCenterId = Integer.valueOf(mReslist.get(index1).getContactModels().get(0).getCostCenterId());

				cu.nationalityCode = mReslist.get(index1).getContactModels().get(0).getNationalityCode();
				cu.nameCn = mReslist.get(index1).getContactModels().get(0).getName();
				cu.firstName = mReslist.get(index1).getContactModels().get(0).getFirstName();
				cu.lastName = mReslist.get(index1).getContactModels().get(0).getLastName();
				cu.sex = mReslist.get(index1).getContactModels().get(0).getSex();
				cu.birthday = mReslist.get(index1).getContactModels().get(0).getBirthday() + "";

				cu.contactId = mReslist.get(index1).getContactModels().get(0).getContactId();
				cu.userId = Integer.valueOf(mReslist.get(index1).getUserId());
				cu.NationalityId = mReslist.get(index1).getContactModels().get(0).getNationalityId();
				cu.NationalityChinese = mReslist.get(index1).getContactModels().get(0).getNationalityChinese();

				if (!TextUtils.isEmpty(mReslist.get(index1).getMobilephone())) {
					cu.phone = mReslist.get(index1).getMobilephone();
				}
				if (mReslist.get(index1).getContactModels().get(0).getIds().size() > 0) {
					cu.idcNo = mReslist.get(index1).getContactModels().get(0).getIds().get(0).getIdcNo();
					cu.idcName = mReslist.get(index1).getContactModels().get(0).getIds().get(0).getIdcTypeName();
					if (!TextUtils.isEmpty(mReslist.get(index1).getContactModels().get(0).getIds().get(0).getIdcType())) {
						cu.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(0).getIds().get(0).getIdcType());
					}


				}

				for (int idIndex = 0; idIndex < mReslist.get(index1).getContactModels().get(0).getIds().size(); idIndex++) {
					IdcBean idcBean = new IdcBean();
					idcBean.idcNo = mReslist.get(index1).getContactModels().get(0).getIds().get(idIndex).getIdcNo();
					idcBean.idcType = Integer.valueOf(mReslist.get(index1).getContactModels().get(0).getIds().get(idIndex).getIdcType());
					idcBean.idcTypeName = mReslist.get(index1).getContactModels().get(0).getIds().get(idIndex).getIdcTypeName();
					idcBean.expire = mReslist.get(index1).getContactModels().get(0).getIds().get(idIndex).getExpire();
					idcBean.flag = mReslist.get(index1).getContactModels().get(0).getIds().get(idIndex).isFlag();
					cu.ids.add(idcBean);
				}
				mList.add(cu);
			} else if (mReslist.get(index1).getContactModels().size() < 1) {
				CommonUsers cu = new CommonUsers();
				cu.nameCn = mReslist.get(index1).getNameCn();
				cu.sex = mReslist.get(index1).getSex();
				cu.userId = Integer.valueOf(mReslist.get(index1).getUserId());
				if (!TextUtils.isEmpty(mReslist.get(index1).getMobilephone())) {
					cu.phone = mReslist.get(index1).getMobilephone();
				}
				mList.add(cu);
			}
		}
		// This snapshot is built after mList is complete. Entry i describes mList entry i by its
		// contact id and document count. For example, an entry with 2 ids stores ids_size "2".
		save_old_ids = new ArrayList<>();
		for (int userIndex = 0; userIndex < mList.size(); userIndex++) {
			Map<String, String> oldIds = new HashMap<>();
			oldIds.put("contactid", mList.get(userIndex).contactId);
			oldIds.put("ids_size", mList.get(userIndex).ids.size() + "");
			save_old_ids.add(oldIds);
		}
		// This runs before selectedUser is checked.
		setSelectedDataMList();
		if (selectedUser.size() > 0) {
			initSelected();
		} else {

			adapter = new ChooseLinkManAdapter(context, mList);
			listView.setAdapter(adapter);
			adapter.SetEditListener(new ChooseLinkManAdapter.EditListener() {
				@Override
				public void click(int position) {
					// An entry with no id documents goes to goAddPerson. Any other entry opens
					// AddTravellerUser in edit mode, with the entry as JSON.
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
						// The result comes back with request code 50, and position points into
						// mList.
						startActivityForResult(intent, 50);
					}
				}
			});
		}


	}

	private List<Map<String, String>> save_old_ids;




	/**
	 * Returns true only for idsize 2 to 6. For example, 1 and 7 both give false.
	 */
	private boolean jugeCardoFGJ(int idsize) {
		switch (idsize) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				return true;
		}
		return false;
	}

	/**
	 * 是否是火车票证件能选
	 */
	private boolean jugeCardoFTrain(int idesize) {
		// Returns true only for 1, 2, 3 and 5. A value of 4 gives false.
		switch (idesize) {
			case 1:
			case 2:
			case 3:
			case 5:
				return true;
		}
		return false;
	}

}
