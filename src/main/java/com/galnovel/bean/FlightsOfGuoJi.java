/*
 * Turns one pipe-delimited flight record into a list of GuoJ legs, plus an adult fare and tax.
 * fromJson first splits the record into header fields and a ";"-separated list of legs. It
 * resolves each leg's airport codes through the shared Apps.GuoJi list and its airline code
 * through an embedded code-to-name JSON table. It then reads fare and tax from the element of a
 * caller-supplied JSONArray at the index given by the record's first field. createFromJson does
 * construction and parsing in one call.
 */
package com.galnovel.bean;

import android.util.Log;

import com.galnovel.application.Apps;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightsOfGuoJi {
	// 舱位数据
	private String cabinSring = "{\"DR\": {\"F\": \"F,F1,P,A\",\"Y\": \"Y,B,B1,E,H,K,K1,N,R,S,V,T,Z,W,W1,X,X1,Q,M,I,C,U,L,G,O,J\"},\"8L\": {\"F\": \"F,F1\",\"C\": \"C\",\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,D,J\"},\"TV\": {\"F\": \"F,A\",\"Y\": \"Y,B,M,H,K,R,V,G,Q,J,L\"},\"PN\": {\"Y\": \"Y,B,H,K,L,M,R,Q,D,X,U,A,E,W,Z,T,I\",\"F\": \"F\",\"C\": \"C\"},\"BK\": {\"Y\": \"Y,Y1,B,B1,H,H1,K,K1,M,M1,L,L1,N,N1,Q,Q1,E,E1,U,U1,T,T1,O,O1,I,S,Z,J,R\",\"F\": \"F,F1,A\",\"S\": \"W\"},\"QW\": {\"F\": \"F\",\"C\": \"C\",\"Y\": \"Y,B,M,H,K,L,P,Q,G,V,U,Z,Z1,A,R,R1,E,E1,J,T\"},\"AA\": {\"AA\": \"\"},\"FU\": {\"F\": \"F,F1,Z,P,A\",\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,T,I\"},\"KN\": {\"S\": \"W\",\"Y\": \"Y,B,M,A,E,H,K,L,N,D,R,Q\"},\"JD\": {\"F\": \"F,A\",\"Y\": \"Y,B,H,K,M,L,Q,J,X,U,E,T,Z,D,S,C,G,N,V,W,O\"},\"GJ\": {\"F\": \"F\",\"C\": \"C\",\"Y\": \"Y,A,O,B,M,H,K,L,P,Q,G,V,U,Z,E,D,I,N,X,J,S,W\",\"S\": \"R\"},\"VD\": {\"F\": \"F\",\"C\": \"C\",\"Y\": \"Y,G,K,H,T,Q,L,S,N,M,E,R\"},\"ZH\": {\"F\": \"F\",\"C\": \"C,P,A\",\"Y\": \"Y,B,M,H,K,L,J,Q,Z,G,V,E\",\"S\": \"W\"},\"CA\": {\"F\": \"P,F\",\"C\": \"C,A,D,Z,J\",\"Y\": \"Y,B,M,M1,H,H1,K,K1,L,L1,Q,Q1,G,V,V1\",\"S\": \"W\"},\"GX\": {\"F\": \"F,I,P,A\",\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,T,Z,R,V,J,O,S,G\"},\"FM\": {\"F\": \"F,P\",\"C\": \"J\",\"Y\": \"Y,B,M,E,H,K,L,N,R,S,V,T,Z,H,Q\"},\"JR\": {\"Y\": \"Y,B,M,R,V,T,S,X,W,G,I,O,L,J,Q,E,K,N,U,P,Z\"},\"XO\": {\"F\": \"F\",\"Y\": \"Y,B\"},\"SC\": {\"F\": \"F\",\"C\": \"C\",\"Y\": \"Y,B,M,H,K,L,P,Q,G,V,U,Z,S,E,R,J,T\",\"S\": \"W\"},\"GS\": {\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,T,T1,Z,R,N,W,V,J,D,O,S\",\"F\": \"F,I,P,A\",\"C\": \"C\"},\"MU\": {\"F\": \"F,P,A,U\",\"C\": \"J,C,D,I\",\"Y\": \"Y,B,M,E,H,K,L,N,R,S,V,T,Z,G,Q\",\"S\": \"W\"},\"UQ\": {\"Y\": \"Y,B,H,K,L,M,R,Q,D,X,U,A,E,W,Z,T,I\"},\"HU\": {\"F\": \"F,F1,Z,P,A,A1\",\"C\": \"C,C1\",\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,T,T1,T2,V,N\"},\"MF\": {\"F\": \"P,F,J\",\"Y\": \"Y,H,B,M,L,K,N,Q,V,T\"},\"G5\": {\"F\": \"F,A\",\"C\": \"D\",\"Y\": \"Y,T,H,M,G,S,L,Q,E,V,R,O,U,Z,X\"},\"CN\": {\"F\": \"F,F1,Z,P,A,A1\",\"C\": \"C,C1\",\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,T,T1,T2,V,N\"},\"3U\": {\"F\": \"F,A\",\"C\": \"C,J,I\",\"Y\": \"Y,T,T1,H,M,G,S,L,Q,E,V,R,K,N,N1,N2\"},\"NS\": {\"F\": \"J\",\"Y\": \"Y,H,B,M,L,K,N,Q,V,T,R,Z,W\"},\"DZ\": {\"F\": \"F\",\"C\": \"C\",\"Y\": \"Y,B,M,H,K,L,J,Q,Z,G,V,W\"},\"CZ\": {\"F\": \"F,A,P,J\",\"C\": \"C,D,I\",\"Y\": \"Y,B,M,H,U,L,E,V,Z,t\",\"S\": \"W,S\"},\"KY\": {\"C\": \"C,F\",\"Y\": \"H,M,B,Y,Z,Q,J,L,K,W,V,G\"},\"YI\": {\"F\": \"F\",\"Y\": \"Y,B,H,K,M,L,N,Q,X,E,U,T,O\"},\"EU\": {\"F\": \"F,A\",\"C\": \"C,J\",\"Y\": \"Y,T,H,M,G,S,L,Q,E,V,R,K,I\"},\"HO\": {\"F\": \"F,A\",\"Y\": \"Y,B,L,M,T,E,H,V,K,W,R,Q,Z,P,X,J,O,N,G,S,I\"}}";
	/**
	 * Parsed from cabinSring on every fromJson call; each two-character key maps to an object
	 * whose keys (such as F, C, Y, S) hold comma-separated class letters, so a lookup needs two
	 * getJSONObject/getString steps.
	 */
	private JSONObject cabins = null;

	// 航空公司数据
	private String company = "{\"IY\": \"也门航空\",\"OQ\": \"重庆航空\",\"DZ\": \"东海航空\", \"TN\": \"大溪地\",\"5J\": \"宿雾航空\",\"VN\": \"越南航空\",\"OX\": \"泰国东方\",\"IR\": \"伊朗航空\",\"UO\": \"香港快运航空\",\"EF\": \"远东航空\",\"6U\": \"乌克兰航空\",\"CI\": \"中华航空\",\"AZ\": \"意大利航空\",\"BV\": \"博普航空\",\"LO\": \"波兰航空\",\"SK\": \"北欧航空\",\"OA\": \"奥林匹克航空\",\"HY\": \"乌兹别克斯坦航空\",\"JO\": \"日线航空\",\"MD\": \"马达加斯加\",\"FV\": \"普尔科沃航空\",\"QR\": \"卡塔尔航空\",\"IW\": \"密涅瓦航空\",\"SU\": \"俄罗斯航空\",\"NU\": \"日本跨洋航空\",\"TV\": \"西藏航空\",\"E5\": \"萨马拉航空\",\"MH\": \"马来西亚航空\",\"UL\": \"斯里兰卡航空\",\"TG\": \"泰国国际航空\",\"UB\": \"缅甸航空\",\"MI\": \"新加坡胜安航空\",\"U6\": \"乌拉尔航空\",\"FM\": \"上海航空\",\"AA\": \"美国航空\",\"BR\": \"长荣航空\",\"CA\": \"中国国航\",\"QV\": \"老挝航空\",\"NW\": \"美西北航空\",\"GE\": \"复兴航空\",\"MA\": \"匈牙利航空\",\"3K\": \"捷星航空\",\"SR\": \"瑞士航空\",\"GA\": \"印尼鹰航航空\",\"KU\": \"科威特航空\",\"9Y\": \"哈萨克斯坦航空\",\"VS\": \"维珍航空\",\"9C\": \"春秋航空\",\"5M\": \"美佳航空\",\"HX\": \"香港航空\",\"MP\": \"荷兰马丁航空\",\"QF\": \"澳洲航空\",\"VV\": \"空中世界航空\", \"LA\": \"智利航空\",\"LH\": \"汉莎航空\",\"X7\": \"赤塔航空\",\"WY\": \"阿曼航空\",\"MZ\": \"美派蒂航空\",\"FI\": \"冰岛航空\",\"JU\": \"南斯拉夫航空\",\"OM\": \"蒙古航空\",\"TK\": \"土耳其航空\",\"S7\": \"西伯利亚航空\",\"TW\": \"环球航空\",\"DJ\": \"维尔京蓝航空\",\"AI\": \"印度航空\",\"DT\": \"安哥拉航空公司\",\"CO\": \"美国大陆航空\",\"SC\": \"山东航空\",\"LJ\": \"塞拉里昂航空\",\"KL\": \"荷兰皇家\",\"CN\": \"大新华\",\"UN\": \"环空航空\",\"AS\": \"阿拉斯加航空\",\"SA\": \"南非航空\",\"KC\": \"阿斯塔纳\",\"3U\": \"四川航空\",\"OZ\": \"韩亚航空\",\"FT\": \"暹粒航空\",\"X3\": \"贝加尔航空\",\"US\": \"全美航空\",\"AB\": \"柏林航空\",\"AN\": \"安赛特航空\",\"KF\": \"蓝天航空\",\"P7\": \"俄东方航空\",\"G5\": \"华夏航空\",\"3G\": \"大西洋航空\",\"7P\": \"安帕国际航空\",\"NX\": \"澳门航空\",\"8G\": \"安琪尔航空\",\"IV\": \"福建航空\",\"DA\": \"达恩航空\",\"S2\": \"撒哈拉航空\",\"F6\": \"中国航空\",\"CZ\": \"南方航空\",\"BT\": \"赛提克航空\",\"HO\": \"吉祥航空\",\"8C\": \"东星航空\",\"AO\": \"澳亚航空\",\"NZ\": \"新西兰航空\",\"AH\": \"阿尔及利亚航空\",\"4L\": \"哈萨克斯坦\",\"HA\": \"夏威夷航空\",\"XF\": \"符拉迪沃航空\",\"KQ\": \"肯尼亚航空\",\"TR\": \"特里加纳航空\",\"BK\": \"奥凯航空\",\"PK\": \"巴基斯坦航空\",\"UM\": \"津巴布韦航空\",\"VQ\": \"文特芝航空\",\"PH\": \"波利尼西亚航空\",\"EK\": \"阿联酋航空\",\"ZH\": \"深圳航空\",\"LT\": \"温特内曼航空\",\"PR\": \"菲律宾航空\",\"YP\": \"劳埃德航航空\",\"CX\": \"国泰航空\",\"BA\": \"英国航空\",\"TH\": \"金鹏航空\",\"GS\": \"天津航空\",\"AF\": \"法国航空\",\"ET\": \"埃塞俄比亚航空\",\"JD\": \"首都航空\",\"WN\": \"西南航空\",\"SN\": \"比利时航空\",\"8L\": \"祥鹏航空\",\"KE\": \"大韩航空\",\"PG\": \"曼谷航空\",\"HU\": \"海南航空\",\"9W\": \"印度捷特\",\"UX\": \"西班牙欧航空\",\"PN\": \"西部航空\",\"BC\": \"布利蒙航空\",\"RO\": \"罗马尼亚航空\",\"LY\": \"以色列航空\",\"SV\": \"沙特航空\",\"EY\": \"阿提哈德\",\"AK\": \"亚洲航空\",\"AC\": \"加拿大航空\",\"AP\": \"波利尼西亚航空\",\"KA\": \"港龙航空\",\"IC\": \"印度航空\",\"JK\": \"斯潘航空\",\"9Q\": \"金狮航空\",\"VJ\": \"柬埔寨航空\",\"H8\": \"远东航空\",\"BD\": \"米特兰航空\",\"MU\": \"东方航空\",\"HQ\": \"捷运航空\",\"GJ\": \"长龙航空\",\"RJ\": \"约旦王家\",\"MS\": \"埃及航空\",\"UA\": \"联合航空\",\"FD\": \"泰国亚洲\",\"B7\": \"立荣航空\",\"D7\": \"亚航 X\",\"AM\": \"墨西哥航空\",\"YX\": \"中西部航空\",\"IB\": \"西班牙航空\",\"NH\": \"全日空航空\",\"AY\": \"芬兰航空\",\"JL\": \"日本航空\",\"AR\": \"阿根廷航空\",\"NS\": \"河北航空\",\"K2\": \"吉尔吉斯坦航空\",\"Z2\": \"菲律宾飞龙\",\"TF\": \"泰国飞行航空\",\"CP\": \"加拿大国际航空\",\"RA\": \"尼泊尔航空\",\"MX\": \"墨西哥航空\",\"GF\": \"海湾航空\",\"J8\": \"成功航空\",\"BI\": \"汶莱皇家航空\",\"MK\": \"毛里求斯航空\",\"KN\": \"中国联航\",\"IT\": \"印度翠鸟航空\",\"JS\": \"朝鲜航空\",\"A7\": \"普卢斯科梅特\",\"6A\": \"哈维亚克萨\",\"VD\": \"河南航空\",\"QZ\": \"印尼亚航\",\"EU\": \"成都航空\",\"JQ\": \"捷星航空\",\"MF\": \"厦门航空\",\"7C\": \"济州航空\",\"8M\": \"缅甸航空\",\"OS\": \"奥地利航空\",\"LX\": \"瑞士国际航空\",\"DL\": \"达美航空\",\"QW\": \"青岛航空\",\"RI\": \"曼达拉航空\",\"JR\": \"幸福航空\",\"AE\": \"华信航空\",\"SQ\": \"新加坡航空\",\"8U\": \"利比亚泛非航空公司\",\"KY\": \"昆明航空\",\"J2\": \"阿塞拜疆航空\"}";
	/**
	 * Null until fromJson runs, then rebuilt from the company string on each call; keys are
	 * airline codes, values are display names.
	 */
	private JSONObject getCompagy = null;
	/**
	 * One GuoJ per leg, in the order the legs appear in the record; fromJson only appends, so
	 * parsing twice into the same object doubles the list.
	 */
	public List<GuoJ> bean = new ArrayList<>();
	/**
	 * Also used as an integer index into the adtjson array, so it must be a decimal number within
	 * that array's bounds.
	 */
	public String Price;//航班id（对应同行价格）
	public String cixu;//推荐次序
	public String PlanName;//航班号
	public String isCheckfare;//是否自动验价
	public String optionId;//供应编码
	public String resource;
	/**
	 * Set only after every leg has parsed; if anything earlier fails, price and tax stay null
	 * while bean may already hold some legs.
	 */
	public String price;//票价
	public String tax;//税价
	public String company_plan;
	public String t1;
	public String t2;
	// 转程去程解析
	public void fromJson(String s,JSONArray adtjson) throws JSONException {
		try {
			getCompagy = new JSONObject(company);
			cabins = new JSONObject(cabinSring);
			// "|" is a regex metacharacter, so it is escaped; an unescaped "|" would split between
			// every character.
			String[] a = s.split("\\|");
			Price = a[0];
			cixu = a[1];
			PlanName = a[2];
			isCheckfare = a[3];
			optionId = a[4];
			resource = a[5];
			String[] b = a[6].split(";");
			for (int j = 0; j < b.length; j++) {
				// Each leg needs four ":"-separated parts (departure, arrival, basic info,
				// extras), so no value inside a leg may itself contain ":", or the parts shift.
				String[] c = b[j].split(":");
				String[] d = c[0].split(",");//去乘
				String[] e = c[1].split(",");//去落
				String[] f = c[2].split(",");//基本信息
				String[] g = c[3].split(",");//额外
				GuoJ info = new GuoJ();
				// A departure part such as "0800,AAA,T2" gives three items and a terminal of "T2";
				// "0800,AAA" gives two and an empty terminal. A single item makes d[1] throw,
				// which ends parsing of the whole record.
				if(d.length==3){
					info.setStart_time(d[0]);
					// Linear scan taking the first airport whose code matches; when none matches,
					// setStart_place is never called for this leg.
					for (int i = 0; i < Apps.GuoJi.size(); i++) {
						if(Apps.GuoJi.get(i).getJichang().equals(d[1])){
							info.setStart_place(Apps.GuoJi.get(i).Airport);
							break;
						}
					}
					info.setPlan_T_start(d[2]);
				}else {
					info.setStart_time(d[0]);
					for (int i = 0; i < Apps.GuoJi.size(); i++) {
						if(Apps.GuoJi.get(i).getJichang().equals(d[1])){
							info.setStart_place(Apps.GuoJi.get(i).Airport);
							break;
						}
					}
					info.setPlan_T_start("");
				}
				// Arrival handling mirrors departure: an optional third item is the terminal,
				// otherwise an empty string is stored.
				if(e.length==3){
					info.setArrive_time(e[0]);
					for (int i = 0; i < Apps.GuoJi.size(); i++) {
						if(Apps.GuoJi.get(i).getJichang().equals(e[1])){
							info.setArrive_place(Apps.GuoJi.get(i).Airport);
							break;
						}
					}
					info.setPlan_T_arrive(e[2]);
				}else {
					info.setArrive_time(e[0]);
					for (int i = 0; i < Apps.GuoJi.size(); i++) {
						if(Apps.GuoJi.get(i).getJichang().equals(e[1])){
							info.setArrive_place(Apps.GuoJi.get(i).Airport);
							break;
						}
					}
					info.setPlan_T_arrive("");
				}
				// When the airline code is not a key of the company table, the code itself is
				// shown as the name.
				info.setPlanName2(getCompagy.optString(f[0], f[0]));
				// f must have at least twelve items and g at least six; String.split drops
				// trailing empty strings, so a part ending in empty fields yields a shorter array
				// and an index error.
				info.setPlan_level(f[1]);
				info.setPlan_style(f[2]);
				info.setIs_share_plan(f[3]);
				info.setPlan_level(f[4]);
				info.setPlan_cangwei(f[5]);
				info.setShengyu(f[6]);
				info.setOn_time(f[7]);
				info.setIs_zhuan(f[8]);
				info.setXxx(f[9]);
				info.setTransitSign(f[10]);
				info.setEconomy(f[11]);
				info.setIs_electron(g[0]);
				info.setInfoSource(g[1]);
				info.setInfoSourceTypeCode(g[2]);
				info.setNumberInParty(g[3]);
				info.setValidConnectionInd(g[4]);
				info.setMarketingAirline(g[5]);
				bean.add(info);
			}
			// Example: if Price is "2", the element at index 2 must contain an "adt" object whose
			// "fare" and "tax" become price and tax; a missing key makes getString throw.
			JSONObject adt = adtjson.getJSONObject(Integer.parseInt(Price)).getJSONObject("adt");
			price = adt.getString("fare");
			tax = adt.getString("tax");

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("kylin", "Exception: ~~~~~~~~~~ ~~~~~~~~~~",e );
		}
	}

	/**
	 * Because fromJson swallows its own errors, this always returns an object; callers must check
	 * fields such as price for null to detect a failed parse.
	 */
	public static FlightsOfGuoJi createFromJson(String fjson, JSONArray adt) throws JSONException {
		FlightsOfGuoJi flights = new FlightsOfGuoJi();
		flights.fromJson(fjson,adt);
		return flights;
	}

	// 对象转json
	public JSONObject toJson() {
		// Builds a new JSONObject on each call; a JSONException from put is printed and the object
		// is still returned.
		JSONObject json = new JSONObject();
		try {
			json.put("", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
