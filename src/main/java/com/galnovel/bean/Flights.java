/*
 * Turns one delimited flight record into a flight with its cabin seats, and lets the flight move
 * around the app as JSON or as a Parcel. createFromJson calls fromJson, which parses the flight
 * fields, builds and sorts the seats, and picks the lowest qualifying fares for price and
 * price_servant. It then merges the result into a shared map in CheatRepeatUtil keyed by them, so
 * repeated records for one flight collect their seats on a single object. toJson and fromJson2 are
 * a matching pair, as are writeToParcel and CREATOR, whose field orders must stay in step.
 */
package com.galnovel.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cydevex.mvp.ui.activity.main.SplashActivity;
import com.galnovel.application.Apps;
import com.galnovel.utils.CheatRepeatUtil;
import com.galnovel.utils.GetIcon;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bean：航班信息
 */
public class Flights implements Parcelable {
	public String id;
	public String hbid;// 航班id
	public String jiXing;// 机型
	public String jianSheFei;// 建设费
	public String ranYouFei;// 燃油费
	public String canYin;
	public String startPlace;
	public String endPlace;
	public String startId = "";
	public String endId = "";
	public String startTime;
	public String endTime;
	public String zhuan;
	public String productStyle;
	public String productFrom;
	public String product;
	public String companyName;// 航空公司名称
	public int price;
	public int price_servant;
	public int start_hour;
	public int end_hour;
	public int start_minute;
	public int end_minute;
	public List<FightSeat> fightSeats = new ArrayList<FightSeat>();// 舱位集合
	public String gongxiangId;
	public String string;
	public Bitmap bm;
	public String flightNo;// 航班号
	public String departAirportCode;// 起飞机场
	public String arriveAirportCode;// 到达机场
	/**
	 * Key built from hbid and flightNo; createFromJson uses it to find an earlier record for the
	 * same flight.
	 */
	public String them;

	/**
	 * 数据结构定义与填充：航班信息与舱位列表以 "&" 分隔，舱位之间以 "@" 分隔，字段以 "|" 分隔
	 * 
	 * @throws JSONException
	 */
	public void fromJson(String inputString) throws JSONException {
		// The part before "&" holds the flight fields and the part after it holds the cabins, so
		// input without "&" fails with an index error when the cabins are read.
		String[] inputStrings = inputString.toString().split("&");
		// Keeps the raw flight part so toJson can pass it on unchanged.
		string = inputStrings[0].toString();
		// The bar is escaped because split takes a regex. split also drops trailing empty fields,
		// so fields 0 to 11 must reach at least index 11 or the later reads throw.
		String[] strings = inputStrings[0].toString().split("\\|");
		hbid = strings[0];
		bm = GetIcon.getAirlineLogo(hbid);
		// Uses the name from Apps.map_airline when one exists, otherwise shows the raw hbid.
		if (Apps.map_airline.containsKey(hbid)) {
			companyName = Apps.map_airline.get(hbid);
		} else {
			companyName = hbid;
		}
		// For example, fields "CA", "1234", "", "738" give "CA1234 | 机型738".
		id = strings[0] + strings[1] + " | 机型" + strings[3];
		flightNo = strings[1];
		them = hbid + flightNo;
		gongxiangId = strings[2];
		jiXing = strings[3];
		ranYouFei = strings[4];
		jianSheFei = strings[5];
		// A value that is not an integer throws NumberFormatException; any integer other than 0 or
		// 1 leaves canYin null.
		switch (Integer.parseInt(strings[6])) {
		case 0:
			canYin = "无";
			break;
		case 1:
			canYin = "有";
			break;
		}

		// Field 7 packs two three-letter codes: characters 0 to 3 are the departure code and 3 to
		// 6 the arrival code. For example, "PEKSHA" splits into "PEK" and "SHA". Each code is
		// replaced by its entry in SplashActivity.guojijichang when one exists, and a field
		// shorter than six characters throws.
		if (SplashActivity.guojijichang.has(strings[7].substring(0, 3))) {
			String m;
			m = SplashActivity.guojijichang.get(strings[7].substring(0, 3))
					.toString();
			startPlace = m;
		} else {
			startPlace = strings[7].substring(0, 3);
		}
		if (SplashActivity.guojijichang.has(strings[7].substring(0, 3))) {
			String m;
			m = SplashActivity.guojijichang.get(strings[7].substring(0, 3))
					.toString();
			startPlace = m;
		} else {
			startPlace = strings[7].substring(0, 3);
		}
		departAirportCode = strings[7].substring(0, 3);

		if (SplashActivity.guojijichang.has(strings[7].substring(3, 6))) {
			String m;
			m = SplashActivity.guojijichang.get(strings[7].substring(3, 6))
					.toString();
			endPlace = m;
		} else {
			endPlace = strings[7].substring(3, 6);
		}
		if (SplashActivity.guojijichang.has(strings[7].substring(3, 6))) {
			String m;
			m = SplashActivity.guojijichang.get(strings[7].substring(3, 6))
					.toString();
			endPlace = m;
		} else {
			endPlace = strings[7].substring(3, 6);
		}
		arriveAirportCode = strings[7].substring(3, 6);

		
		// Field 8 is split on single spaces. One token sets startId only, two tokens set both ids,
		// and three or more leave both at "". Empty tokens, such as the one a leading space
		// produces, are skipped, so "A B" gives "A" and "B".
		if (!strings[8].equals("") && strings[7] != null) {
			String[] tmpPlaces = strings[8].split(" ");
			if (tmpPlaces.length == 1) {
				if (tmpPlaces[0] != null && !tmpPlaces[0].equals("")) {
					startId = tmpPlaces[0];
				}
			} else if (tmpPlaces.length == 2) {
				if (tmpPlaces[0] != null && !tmpPlaces[0].equals("")) {
					startId = tmpPlaces[0];
				}
				if (tmpPlaces[1] != null && !tmpPlaces[1].equals("")) {
					endId = tmpPlaces[1];

				}
			}
		}

		// Times arrive as HHmm: "0830" gives startTime "08:30", start_hour 8 and start_minute 30.
		startTime = strings[9].substring(0, 2) + ":"
				+ strings[9].substring(2, 4);
		start_hour = Integer.parseInt(strings[9].substring(0, 2));
		start_minute = Integer.parseInt(strings[9].substring(2, 4));
		endTime = strings[10].substring(0, 2) + ":"
				+ strings[10].substring(2, 4);
		end_hour = Integer.parseInt(strings[10].substring(0, 2));
		end_minute = Integer.parseInt(strings[10].substring(2, 4));

		zhuan = strings[11];
		String[] cabins = inputStrings[1].split("@");
		// Candidate sale prices: the first list feeds price and the second feeds price_servant.
		List<Integer> list_prices = new ArrayList<Integer>();
		List<Integer> list_prices_servant = new ArrayList<Integer>();

		for (int k = 0; k < cabins.length; k++) {
			// Indexes 0 to 10 are read without a length check, so each cabin needs at least eleven
			// fields after split drops trailing empties; indexes 11, 12, 13 and 15 are optional.
			String[] cabin = cabins[k].split("\\|");
			FightSeat fightSeat = new FightSeat();

			// 查询舱位
			if (!cabin[0].equals(""))
				fightSeat.cabin = cabin[0];
			else
				fightSeat.cabin = "";
			// 舱位等级
			if (!cabin[1].equals("")) {
				fightSeat.cablinClass = cabin[1];
				// F, C, Y, S and W get fixed labels; any other class letter is shown as given.
				if (cabin[1].equals("F"))
					fightSeat.cablinClass_NameCn = "头等舱";
				else if (cabin[1].equals("C"))
					fightSeat.cablinClass_NameCn = "商务舱";
				else if (cabin[1].equals("Y"))
					fightSeat.cablinClass_NameCn = "经济舱";
				else if (cabin[1].equals("S") || cabin[1].equals("W"))
					fightSeat.cablinClass_NameCn = "超级经济舱";
				else
					fightSeat.cablinClass_NameCn = cabin[1];
			} else {
				fightSeat.cablinClass = "";
				fightSeat.cablinClass_NameCn = "";
			}
			// 面资
			if (!cabin[2].equals(""))
				fightSeat.facePrice = Integer.parseInt(cabin[2]);
			else
				fightSeat.facePrice = 0;
			// 原价
			if (!cabin[3].equals(""))
				fightSeat.yuanjia = Integer.parseInt(cabin[3]);
			else
				fightSeat.yuanjia = 0;
			// 折扣率
			if (StringUtils.hasText(cabin[4]))
				fightSeat.salePrice = Integer.parseInt(cabin[4]);
			else
				fightSeat.salePrice = 0;
			// 标准价
			if (!cabin[5].equals(""))
				fightSeat.standardPrice = Double.parseDouble(cabin[5]);
			else
				fightSeat.standardPrice = 0;

			// 剩余座位数
			if (!cabin[6].equals(""))
				fightSeat.quantity = Integer.parseInt(cabin[6]);
			else
				fightSeat.quantity = 0;
			// 策略来源
			if (cabin[7] != null && !cabin[7].equals(""))
				fightSeat.strategy = cabin[7];
			// 产品分类
			if (cabin[8] != null && !cabin[8].equals("")) {
				// The raw code is kept in productType, while PRODUCTS_TYPE gets a label only for
				// codes 1 to 4 and otherwise keeps its default.
				fightSeat.productType = cabin[8];
				switch (Integer.parseInt(cabin[8])) {
				case 1:
					fightSeat.PRODUCTS_TYPE = "特惠";
					break;
				case 2:
					fightSeat.PRODUCTS_TYPE = "优选";
					break;
				case 3:
					fightSeat.PRODUCTS_TYPE = "公务员";
					break;
				case 4:
					fightSeat.PRODUCTS_TYPE = "罗盘协议";
					break;
				}
			}
			// 资源来源
			if (cabin[9] != null && !cabin[9].equals(""))
				fightSeat.resource = cabin[9];
			// 内部信息来源
			if (cabin[10] != null && !cabin[10].equals("")) {
				fightSeat.infoSource = cabin[10];
				// Parsing to int lets "1" and "01" hit the same case; 01 to 04 are octal literals
				// equal to 1 to 4, and 10, 20 and 30 are decimal.
				switch (Integer.parseInt(cabin[10])) {
				case 01:
					fightSeat.InfoSource = "罗盘价";
					break;
				case 02:
					fightSeat.InfoSource = "航司官网价";
					break;
				case 03:
					fightSeat.InfoSource = "代理商价";
					break;
				case 04:
					fightSeat.InfoSource = "公务员价";
					break;
				case 10:
					fightSeat.InfoSource = "罗盘协议价";
					break;
				case 20:
					fightSeat.InfoSource = "两方协议价";
					break;
				case 30:
					fightSeat.InfoSource = "三方协议价";
					break;
				}
			}
			// 签转规则
			if (cabin.length > 11)
				fightSeat.policy_r1 = cabin[11];
			// 退票规则
			if (cabin.length > 12)
				fightSeat.policy_r2 = cabin[12];
			// 改期规则
			if (cabin.length > 13)
				fightSeat.policy_r3 = cabin[13];
			// 行李规则，不接收；
			int l = cabin.length;
			// Index 14 is passed over, so cacheId comes from index 15 only.
			if (cabin.length > 15)
				fightSeat.cacheId = cabin[15];
			int m = cabin.length;
			// Routing of the sale price: infoSource 4 goes to the servant list and 5 to neither
			// list. For any other source with resource "05", only infoSource string "01" with
			// productType "2", a non-empty class and a non-zero standardPrice counts. For other
			// resources, a non-empty class and a non-zero standardPrice are enough. The "01" check
			// is a string compare, so "1" fails it.
			if (Integer.valueOf(fightSeat.infoSource) == 4) {
				list_prices_servant.add(fightSeat.salePrice);
			} else if (Integer.valueOf(fightSeat.infoSource) == 5) {
				// 留位
			} else {
				if ("05".equals(fightSeat.resource)) {
					// 白屏
					if ("04".equals(fightSeat.infoSource)) {
						// 公务员
					} else if ("01".equals(fightSeat.infoSource)) {
						// 罗盘
						if ("2".equals(fightSeat.productType)) {
							// 优选
							if (!TextUtils.isEmpty(fightSeat.cablinClass)
									&& fightSeat.standardPrice != 0) {
								// 罗盘协议
								list_prices.add(fightSeat.salePrice);
							}
						}
					}
				} else {
					if (!TextUtils.isEmpty(fightSeat.cablinClass)
							&& fightSeat.standardPrice != 0) {
						// 黑屏协议
						list_prices.add(fightSeat.salePrice);
					}
				}
			}
			// Every seat is kept, whether or not its price fed a list.
			fightSeats.add(fightSeat);
		}
		// Sorts seats by ascending salePrice; Collections.sort is stable, so equal prices keep
		// their input order.
		Collections.sort(fightSeats, new Comparator<FightSeat>() {
			@Override
			public int compare(FightSeat lhs, FightSeat rhs) {
				if (lhs.salePrice > rhs.salePrice) {
					return 1;
				} else if (lhs.salePrice == rhs.salePrice) {
					return 0;
				} else {
					return -1;
				}
			}
		});
		// 按照salePrice排序
		Collections.sort(list_prices);
		// The lowest candidate wins: for example, [820, 650, 900] sorts to [650, 820, 900] and
		// price becomes 650. With no candidates, price keeps its earlier value, which is 0 on a
		// new object.
		if (list_prices.size() > 0) {
			price = list_prices.get(0);
		}
		Collections.sort(list_prices_servant);
		if (list_prices_servant.size() > 0) {
			price_servant = list_prices_servant.get(0);
		}
	}

	/**
	 * Writes the fields that fromJson2 reads back, with each seat serialized by FightSeat.toJson
	 * under "list". A JSONException is printed and the partly filled object is still returned.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("gongxiangId", gongxiangId);
			jsonObject.put("departAirportCode", departAirportCode);
			jsonObject.put("arriveAirportCode", arriveAirportCode);
			jsonObject.put("flightNo", flightNo);
			jsonObject.put("string", string);
			jsonObject.put("zhuan", zhuan);
			jsonObject.put("id", id);
			jsonObject.put("hbid", hbid);
			jsonObject.put("jiXing", jiXing);
			jsonObject.put("jianSheFei", jianSheFei);
			jsonObject.put("ranYouFei", ranYouFei);
			jsonObject.put("canYin", canYin);
			jsonObject.put("startPlace", startPlace);
			jsonObject.put("endPlace", endPlace);
			jsonObject.put("startId", startId);
			jsonObject.put("endId", endId);
			jsonObject.put("startTime", startTime);
			jsonObject.put("endTime", endTime);
			jsonObject.put("price", price);
			jsonObject.put("start_hour", start_hour);
			jsonObject.put("start_minute", start_minute);
			jsonObject.put("end_minute", end_minute);
			jsonObject.put("end_hour", end_hour);
			jsonObject.put("companyName", companyName);
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < fightSeats.size(); i++) {
				JSONObject object = fightSeats.get(i).toJson();
				jsonArray.put(object);
			}
			jsonObject.put("list", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * isExtend picks which shared map, fightSeatMap or fightSeatMap1, is used. The first record
	 * with a given them key is stored and returned. Later records with that key add their seats to
	 * the stored flight and return null, so callers must skip null results.
	 */
	public static Flights createFromJson(String inputString, boolean isExtend)
			throws JSONException {
		Flights f = new Flights();
		Flights f1 = new Flights();
		if (isExtend) {
			f.fromJson(inputString);
			if (CheatRepeatUtil.fightSeatMap.containsKey(f.them)) {
				CheatRepeatUtil.fightSeatMap.get(f.them).fightSeats
						.addAll(f.fightSeats);
				return null;
			} else {
				CheatRepeatUtil.fightSeatMap.put(f.them, f);
				return f;
			}
		} else {
			f1.fromJson(inputString);
			if (CheatRepeatUtil.fightSeatMap1.containsKey(f1.them)) {
				CheatRepeatUtil.fightSeatMap1.get(f1.them).fightSeats
						.addAll(f1.fightSeats);
				return null;
			} else {
				CheatRepeatUtil.fightSeatMap1.put(f1.them, f1);
				return f1;
			}
		}
	}
	
	/**
	 * Rebuilds a flight from an object made by toJson.
	 */
	public static Flights createFromJson2(JSONObject inputString){
		Flights f = new Flights();
		f.fromJson2(inputString);
		return f;
	}
	
	/**
	 * optString gives "" and optInt gives 0 for missing keys, and fields toJson does not write
	 * keep their defaults. A missing "list" leaves the seats empty. A bad seat entry stops the
	 * loop, but seats added before it are kept.
	 */
	public void fromJson2(JSONObject jsonObject){
		departAirportCode = jsonObject.optString("departAirportCode");
		arriveAirportCode = jsonObject.optString("arriveAirportCode");
		gongxiangId = jsonObject.optString("gongxiangId");
		hbid = jsonObject.optString("hbid");
		string = jsonObject.optString("string");
		flightNo = jsonObject.optString("flightNo");
		id = jsonObject.optString("id");
		jiXing = jsonObject.optString("jiXing");
		jianSheFei = jsonObject.optString("jianSheFei");
		ranYouFei = jsonObject.optString("ranYouFei");
		canYin = jsonObject.optString("canYin");
		startPlace = jsonObject.optString("startPlace");
		endPlace = jsonObject.optString("endPlace");
		startId = jsonObject.optString("startId");
		endId = jsonObject.optString("endId");
		startTime = jsonObject.optString("startTime");
		endTime = jsonObject.optString("endTime");
		zhuan = jsonObject.optString("zhuan");
		price = jsonObject.optInt("price");
		start_hour = jsonObject.optInt("start_hour");
		start_minute = jsonObject.optInt("start_minute");
		end_hour = jsonObject.optInt("end_hour");
		end_minute = jsonObject.optInt("end_minute");
		companyName = jsonObject.optString("companyName");
		if (jsonObject.has("list")) {
			JSONArray array;
			try {
				array = jsonObject.getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
					FightSeat member;
					member = FightSeat.createFromJson(array.getJSONObject(i));
					fightSeats.add(member);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(gongxiangId);
		out.writeString(hbid);
		out.writeString(jiXing);
		out.writeString(jianSheFei);
		out.writeString(ranYouFei);
		out.writeString(canYin);
		out.writeString(startPlace);
		out.writeString(endPlace);
		out.writeString(startId);
		out.writeString(endId);
		out.writeString(startTime);
		out.writeString(endTime);
		out.writeString(zhuan);
		out.writeString(productStyle);
		out.writeString(productFrom);
		out.writeString(product);
		out.writeString(companyName);
		out.writeInt(start_hour);
		out.writeInt(end_hour);
		out.writeInt(start_minute);
		out.writeInt(end_minute);
		out.writeTypedList(fightSeats);
		out.writeString(string);
		out.writeString(flightNo);
		out.writeString(departAirportCode);
		out.writeString(arriveAirportCode);
		out.writeInt(price);
		out.writeInt(price_servant);
		out.writeParcelable(bm, flags);
		out.writeString(them);
	}

	/**
	 * Rebuilds a flight by reading the fields in exactly the order writeToParcel wrote them.
	 */
	public final static Parcelable.Creator<Flights> CREATOR = new Parcelable.Creator<Flights>() {
		@Override
		public Flights createFromParcel(Parcel in) {
			Flights x = new Flights();
			x.id = in.readString();
			x.gongxiangId = in.readString();
			x.hbid = in.readString();
			x.jiXing = in.readString();
			x.jianSheFei = in.readString();
			x.ranYouFei = in.readString();
			x.canYin = in.readString();
			x.startPlace = in.readString();
			x.endPlace = in.readString();
			x.startId = in.readString();
			x.endId = in.readString();
			x.startTime = in.readString();
			x.endTime = in.readString();
			x.zhuan = in.readString();
			x.productStyle = in.readString();
			x.productFrom = in.readString();
			x.product = in.readString();
			x.companyName = in.readString();
			x.start_hour = in.readInt();
			x.end_hour = in.readInt();
			x.start_minute = in.readInt();
			x.end_minute = in.readInt();
			// Pairs with writeTypedList and rebuilds each seat through FightSeat.CREATOR.
			x.fightSeats = in.createTypedArrayList(FightSeat.CREATOR);
			x.string = in.readString();
			x.flightNo = in.readString();
			x.departAirportCode = in.readString();
			x.arriveAirportCode = in.readString();
			x.price = in.readInt();
			x.price_servant = in.readInt();
			// Pairs with writeParcelable; the Bitmap class loader is passed so the bitmap can be
			// unparcelled.
			x.bm = in.readParcelable(Bitmap.class.getClassLoader());
			x.them = in.readString();
			return x;
		}

		@Override
		public Flights[] newArray(int size) {
			return new Flights[size];
		}

	};
}
