/*
 * Shows a paged list of hotels for one city and reloads it whenever the user changes a filter,
 * sort, keyword, district or city. The city comes from preferences and the stay dates are also
 * read from preferences when each request is built. Every control handler updates a few filter
 * fields, usually sets PageIndex back to 1, and calls getHotelList. getHotelList turns the current
 * field values into one GET request and writes the results into the shared static mList. A page-1
 * response replaces the list and its adapter, and later pages append to it. Several fields are
 * static and are overwritten by each onCreate, so they always refer to the most recently created
 * instance.
 */
package com.galnovel.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.cydevex.util.StatusBarCompat;
import com.edmodo.rangebar.RangeBar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.HotelListAdapter;
import com.galnovel.application.Apps;
import com.galnovel.bean.HotelList;
import com.galnovel.compass.R;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelListActivity extends Activity implements OnClickListener {
	
	private LinearLayout choosePosition,choose_price,choose_star;  //选择位置 //选择价格
	private RelativeLayout relativeLayout2;		//search
	private View view;		//view
	private ImageView search;		//search图标
	private EditText content;		//content
	private TextView cancle;		//cancle
	private TextView textViewPrice,textViewStar;		//textViewPrice, textViewStar
	private ImageView price,star;		//价格,星级
	private LinearLayout shaixuan;		//筛选
	private PopupWindow mPopupWindow = null;
	/**
	 * Static, like adapter, name, context and mList, so these are reassigned whenever a new
	 * instance runs onCreate.
	 */
	private static CustomListView hotelList;		//酒店列表
	private static HotelListAdapter adapter;		//adapter
	public static Activity activity = null;
	private TextView starRate1, starRate2,starRate3, starRate4, starRate5,starRate0;//starRate
	private static TextView name;		//城市名称
	private RangeBar rangebar;		//价格区间的拖动按钮
	private static Context context = null;
	/**
	 * Single backing list for the adapter: page-1 responses clear it, later pages append to it,
	 * and item clicks index into it.
	 */
	private static List<HotelList> mList = null;		//list
	/**
	 * One-based page number sent as "page"; each filter change resets it to 1, and load-more
	 * raises it before the request.
	 */
	private int PageIndex = 1;		//分页，页数
	private LinearLayout left,right;		//left, right
	/**
	 * Sent as "cityCode"; initView copies it from preferences and a result with request code 15
	 * replaces it.
	 */
	public static String CityId;		//城市的id
	private String hotel_placeid,hotel_place_name;
	/**
	 * Sent as "sort" only when non-empty; it holds either the current priceSort value or
	 * "StarRankDesc", never both.
	 */
	private String Sort = "";		//sort
	private String priceSort = "";		//价格排序
	/**
	 * -1 means no bound; getPriceArea derives both from the range bar, 150 per tick.
	 */
	private int highRate = -1 , lowRate = -1;		//高价格，低价格
	private String QueryText = "";		//qurey,text
	private boolean flag = true;
	private String districtCode = "";		//districtCcode
	/**
	 * -1 leaves starRate out of the request; the popup sets it to a value from 0 to 5.
	 */
	private int starRate = -1;		//starRate
	/**
	 * chooseposition 1–5 marks starRate1–5 as selected and 6 marks starRate0; chooseleft and
	 * chooseright are the last confirmed range-bar indices, and 0 and 5 mean the full range.
	 */
	private int chooseposition = 6,chooseleft = 0, chooseright = 5;		//chooseposition,chooseleft,chooseright
	private int payType = 0;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main));
		setContentView(R.layout.activity_hotellist);
		CommonUtil.addAllActivity(this);
		// context, activity and mList must be set before initView, because the listeners it
		// installs use them.
		context = this;
		activity = this;
		mList = new ArrayList<HotelList>();
		// Appending "" turns whatever SPUtils returns into a String; hotel_placeid must be read
		// before initView, which copies it into CityId.
		hotel_placeid = SPUtils.get(this, "login_account", "hotelPlaceId", "")+"";		//城市的id
		hotel_place_name = SPUtils.get(this, "login_account", "hotelPlaceName", "")+"";		//城市的名称
		initView();
		
		// The first page is requested only when this check returns true; the loading dialog shown
		// here is dismissed by the response handlers.
		if(NetUtils.isNetworkErrThenShowMsg()){
			Apps.show(context, "正在查询");
			getHotelList();
		}
	}


	//init View
	private void initView(){
		try{
			// May be null when the intent has no "text" extra; getHotelList checks for null before
			// adding keywords.
			QueryText = getIntent().getStringExtra("text");
			CityId = hotel_placeid;
		} catch (Exception e){
			e.printStackTrace();
		}
		choose_price = (LinearLayout) findViewById(R.id.choose_price);
		choose_star = (LinearLayout) findViewById(R.id.choose_star);
		choosePosition = (LinearLayout) findViewById(R.id.choosePosition);
		relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
		view = findViewById(R.id.view);
		search = (ImageView) findViewById(R.id.search);
		content = (EditText) findViewById(R.id.content);//搜索输入框
		cancle = (TextView) findViewById(R.id.cancle);//取消
		
		textViewPrice = (TextView) findViewById(R.id.textViewPrice);//价格选择框
		textViewStar = (TextView) findViewById(R.id.textViewStar);//星级选择框
		
		right = (LinearLayout) findViewById(R.id.right);
		
		name = (TextView) findViewById(R.id.textView1);//标题/选择城市
		name.setText(hotel_place_name);
		left = (LinearLayout) findViewById(R.id.left);//返回
		hotelList = (CustomListView) findViewById(R.id.hotelList);//酒店列表
		shaixuan = (LinearLayout) findViewById(R.id.shaixuan);//底部筛选框
		price = (ImageView) findViewById(R.id.price);//价格图标
		star = (ImageView) findViewById(R.id.star);//星级图标
		
		choose_price.setOnClickListener(this);//价格筛选
		choose_star.setOnClickListener(this);//星级筛选
		choosePosition.setOnClickListener(this);//地点筛选
		shaixuan.setOnClickListener(this);//底部筛选
		left.setOnClickListener(this);//返回键
		search.setOnClickListener(this);//搜索框
		right.setOnClickListener(this);
		cancle.setOnClickListener(this);//取消搜索
		name.setOnClickListener(this);
		
		hotelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent intent = new Intent(context, HotelDetails.class);
                // List rows are offset by one from mList, so row 1 opens mList.get(0).
                intent.putExtra("hotelCode", mList.get(position-1).hotelCode);
                // Passes this screen's own tripFlag extra through unchanged, defaulting to false.
                intent.putExtra("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                startActivity(intent);
            }
        });
        
        hotelList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				if(NetUtils.isNetworkErrThenShowMsg()){
					// The page is raised before the request; onFailure lowers it again when it is
					// above 1, so a retry asks for the same page.
					PageIndex ++;
					Apps.show(context, "正在查询");
					getHotelList();
				}
			}
		});
        
        hotelList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				if(NetUtils.isNetworkErrThenShowMsg()){
					// Refresh goes back to page 1 without a loading dialog; the success handler
					// then clears mList.
					PageIndex = 1;
					getHotelList();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Handles both the main screen's views and the popup's six star views, because showPop
		// registers this listener on them too.
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.right:
			relativeLayout2.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			content.requestFocus();
			break;
		case R.id.shaixuan:
			showPop();
			break;
		case R.id.choose_price:
			// Price order toggles on each tap: empty or "RateDesc" gives "RateAsc", and "RateAsc"
			// gives "RateDesc". So the taps go RateAsc, RateDesc, RateAsc.
			PageIndex = 1;
			if(priceSort.equals("RateDesc")){
				priceSort = "RateAsc";
				price.setImageResource(R.drawable.new_price_sel);//价格尖头符号
				textViewPrice.setTextColor(getResources().getColor(R.color.newsx));
			}
			else if(priceSort.equals("RateAsc")){
				priceSort = "RateDesc";
				textViewPrice.setTextColor(getResources().getColor(R.color.newsx));
				price.setImageResource(R.drawable.new_price_sel);
			}
			else{
				priceSort = "RateAsc";
				textViewPrice.setTextColor(getResources().getColor(R.color.newsx));
				price.setImageResource(R.drawable.new_price_sel);
			}
			// Sort carries only one ordering, so the star indicator is reset to unselected.
			star.setImageResource(R.drawable.new_star);
			textViewStar.setTextColor(getResources().getColor(R.color.white));
			Sort = priceSort;
			if(NetUtils.isNetworkErrThenShowMsg()){
				Apps.show(context, "正在查询");
				getHotelList();
			}
			break;
		case R.id.cancle://取消搜索
			relativeLayout2.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			content.clearFocus();
			break;
		case R.id.search://搜索框
			relativeLayout2.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			content.clearFocus();
			if(NetUtils.isNetworkErrThenShowMsg()){
				Apps.show(context, "正在查询");
				// The typed text is stored only when the check passes; otherwise QueryText keeps
				// its old value.
				QueryText = content.getText().toString().trim();
				PageIndex = 1;
				getHotelList();
			}
			break;
		case R.id.choosePosition:
			Intent intent=new Intent(context,PlaceActivity.class);
			intent.putExtra("CityId", CityId);
			intent.putExtra("districtCode", districtCode);
			// Request code 11 comes back through onActivityResult, which applies the returned
			// district.
			startActivityForResult(intent,11);
			break;
		case R.id.choose_star:
			PageIndex = 1;
			// The star sort is always descending. priceSort keeps its last value, so the next
			// price tap continues the toggle from there.
			Sort = "StarRankDesc";
			textViewPrice.setTextColor(getResources().getColor(R.color.white));
			price.setImageResource(R.drawable.new_price);
			star.setImageResource(R.drawable.new_start_sel);
			textViewStar.setTextColor(getResources().getColor(R.color.newsx));
			if (NetUtils.isNetworkErrThenShowMsg()) {
				Apps.show(context, "正在查询");
				getHotelList();
			}
			break;
		// Star taps only change the selection state; starRate is sent with the next request,
		// normally the one fired by the popup's confirm button.
		case R.id.starRate1:
			refreshStarRate();
			starRate1.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate1.setTextColor(getResources().getColor(R.color.hotelzi));
			starRate = 1;
			chooseposition = 1;
			break;
		case R.id.starRate2:
			refreshStarRate();
			starRate2.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate2.setTextColor(getResources().getColor(R.color.hotelzi));
			starRate = 2;
			chooseposition = 2;
			break;
		case R.id.starRate3:
			refreshStarRate();
			starRate3.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate3.setTextColor(getResources().getColor(R.color.hotelzi));
			starRate = 3;
			chooseposition = 3;
			break;
		case R.id.starRate4:
			refreshStarRate();
			starRate4.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate4.setTextColor(getResources().getColor(R.color.hotelzi));
			starRate = 4;
			chooseposition = 4;
			break;
		case R.id.starRate5:
			refreshStarRate();
			starRate5.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate5.setTextColor(getResources().getColor(R.color.hotelzi));
			starRate = 5;
			chooseposition = 5;
			break;
		case R.id.starRate0:
			refreshStarRate();
			starRate0.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate0.setTextColor(getResources().getColor(R.color.hotelzi));
			// starRate0 sends starRate=0 rather than leaving the parameter out, and it is
			// remembered as position 6.
			starRate = 0;
			chooseposition = 6;
			break;
		default:
			break;
		}
	}
	
	//关闭弹窗
	private void popDismiss() {
		// The popup exists only after showPop has run once.
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}
	
	private void showPop() {
		// A new layout and popup are built on every open, so rangebar and the starRate views are
		// rebound to the newest popup each time.
		LinearLayout layout=(LinearLayout)LayoutInflater.from(this).inflate(
				R.layout.pop_price_star, null);
		mPopupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		View view=layout.findViewById(R.id.view);
		rangebar = (RangeBar) layout.findViewById(R.id.rangebar1);
		// Six ticks give indices 0 to 5: indices 0–4 mean 0 to 600 in steps of 150, and 5 means no
		// upper limit.
		rangebar.setTickCount(6);
		rangebar.setTickHeight(0);
		rangebar.setBarWeight(0);
		rangebar.setConnectingLineWeight(1);
		rangebar.setThumbRadius(10);
		// Restores the last confirmed range rather than the last dragged one.
		rangebar.setThumbIndices(chooseleft, chooseright);
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow.showAtLocation((View) findViewById(R.id.hotelmain),Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		// Tapping this view closes the popup without applying the range; star taps made meanwhile
		// have already changed starRate.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popDismiss();
			}
		});
		
		// Builds the label from the confirmed indices. For example, chooseleft 1 and chooseright 3
		// give "¥150~450". Left index 5 has no case, so the prefix would stay empty.
		String teString = "";
		TextView textView10 = (TextView) layout.findViewById(R.id.textView10);
		switch (chooseleft) {
		case 0:
			teString = "¥0~";
			break;
		case 1:
			teString = "¥150~";
			break;
		case 2:
			teString = "¥300~";
			break;
		case 3:
			teString = "¥450~";
			break;
		case 4:
			teString = "¥600~";
			break;
		default:
			break;
		}
		switch (chooseright) {
		case 1:
			teString += "150";
			break;
		case 2:
			teString += "300";
			break;
		case 3:
			teString += "450";
			break;
		case 4:
			teString += "600";
			break;
		case 5:
			teString += "不限";
			break;
		default:
			break;
		}
		// The full range 0–5 shows a single "no limit" text instead of a range.
		if(chooseleft == 0 && chooseright == 5){
			textView10.setText("不限");
		}
		else {
			textView10.setText(teString);
		}
		
		starRate0 = (TextView) layout.findViewById(R.id.starRate0);
		starRate1 = (TextView) layout.findViewById(R.id.starRate1);
		starRate2 = (TextView) layout.findViewById(R.id.starRate2);
		starRate3 = (TextView) layout.findViewById(R.id.starRate3);
		starRate4 = (TextView) layout.findViewById(R.id.starRate4);
		starRate5 = (TextView) layout.findViewById(R.id.starRate5);
		
		starRate0.setOnClickListener(this);
		starRate1.setOnClickListener(this);
		starRate2.setOnClickListener(this);
		starRate3.setOnClickListener(this);
		starRate4.setOnClickListener(this);
		starRate5.setOnClickListener(this);
		
		// Highlights the stored star choice; the initial value 6 highlights starRate0.
		switch (chooseposition) {
		case 1:
			starRate1.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate1.setTextColor(getResources().getColor(R.color.hotelzi));
			break;
		case 2:
			starRate2.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate2.setTextColor(getResources().getColor(R.color.hotelzi));
			break;
		case 3:
			starRate3.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate3.setTextColor(getResources().getColor(R.color.hotelzi));
			break;
		case 4:
			starRate4.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate4.setTextColor(getResources().getColor(R.color.hotelzi));
			break;
		case 5:
			starRate5.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate5.setTextColor(getResources().getColor(R.color.hotelzi));
			break;
		case 6:
			starRate0.setBackgroundResource(R.drawable.bk_hotel_yudin);
			starRate0.setTextColor(getResources().getColor(R.color.hotelzi));
			break;

		default:
			break;
		}
		
		TextView sure=(TextView)layout.findViewById(R.id.sure);
		sure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Equal thumbs make an empty range, so a toast is shown and nothing is stored; the
				// popup stays open.
				if(rangebar.getRightIndex() == rangebar.getLeftIndex()){
					Toast.makeText(context, "价格区间设置不规范", Toast.LENGTH_SHORT).show();
				}
				else{
					// The indices are stored first so the label is right on the next open;
					// getPriceArea then reads the same bar to set the rate bounds.
					chooseleft = rangebar.getLeftIndex();
					chooseright = rangebar.getRightIndex();
					PageIndex = 1;
					getPriceArea();
					popDismiss();
					if(NetUtils.isNetworkErrThenShowMsg()){
						Apps.show(context, "正在查询");
						getHotelList();
					}
				}
			}
		});
	}

	//价格区间
	private void getPriceArea() {
		// Maps indices 0–4 to 150 times the index, and index 5 to -1 (unbounded). For example,
		// left 2 and right 5 give lowRate 300 and highRate -1.
		switch (rangebar.getLeftIndex()) {
		case 0:
			lowRate = 0;
			break;
		case 1:
			lowRate = 150;
			break;
		case 2:
			lowRate = 300;
			break;
		case 3:
			lowRate = 450;
			break;
		case 4:
			lowRate = 600;
			break;
		case 5:
			lowRate = -1;
			break;
		default:
			break;
		}
		
		switch (rangebar.getRightIndex()) {
		case 0:
			highRate = 0;
			break;
		case 1:
			highRate = 150;
			break;
		case 2:
			highRate = 300;
			break;
		case 3:
			highRate = 450;
			break;
		case 4:
			highRate = 600;
			break;
		case 5:
			highRate = -1;
			break;
		default:
			break;
		}
		
		// The full range clears both bounds, so no lowRate is sent and highRate falls back to its
		// default.
		if(rangebar.getLeftIndex() == 0 && rangebar.getRightIndex() == 5){
			highRate = -1;
			lowRate = -1;
		}
	}

	/**
	 * Greys all six star options so that the caller can then highlight exactly one.
	 */
	private void refreshStarRate() {
		starRate1.setBackgroundResource(R.drawable.bk_gray);
		starRate2.setBackgroundResource(R.drawable.bk_gray);
		starRate3.setBackgroundResource(R.drawable.bk_gray);
		starRate4.setBackgroundResource(R.drawable.bk_gray);
		starRate5.setBackgroundResource(R.drawable.bk_gray);
		starRate0.setBackgroundResource(R.drawable.bk_gray);
		
		starRate0.setTextColor(getResources().getColor(R.color.calendar_color_gray));
		starRate1.setTextColor(getResources().getColor(R.color.calendar_color_gray));
		starRate2.setTextColor(getResources().getColor(R.color.calendar_color_gray));
		starRate3.setTextColor(getResources().getColor(R.color.calendar_color_gray));
		starRate4.setTextColor(getResources().getColor(R.color.calendar_color_gray));
		starRate5.setTextColor(getResources().getColor(R.color.calendar_color_gray));
	}
	
	//加载酒店列表
	private void getHotelList(){
		// A new client is made for each call, with a 60-second timeout.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(60 * 1000);
		String url = Port.URL + "hotelv3/list?";
		// The stay dates are read from preferences on every request, not cached in fields.
		url += "arrivalDate=" + SPUtils.get(this, "login_account", "hotelStartDate", "");
		url += "&cityCode=" + CityId;
		url += "&departureDate=" + SPUtils.get(this, "login_account", "hotelEndDate", "");
		url += "&page=" + PageIndex;
		// The page size is fixed at 10 regardless of the page number.
		url += "&limit=10";
		if(!districtCode.equals(""))
			url += "&districtCode=" + districtCode;
		if(starRate != -1)
			url += "&starRate=" + starRate;
		if(!Sort.equals(""))
			url += "&sort=" + Sort;
		if(QueryText != null && !QueryText.equals("")){
			try {
				// The keyword is URL-encoded as UTF-8; if encoding throws, the raw text is
				// appended instead.
				url += "&keywords=" + URLEncoder.encode(QueryText, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				url += "&keywords=" + QueryText;
			}
		}
		// highRate is always sent, using 100000 when unbounded, while lowRate is left out entirely
		// when it is -1.
		if(highRate != -1){
			url += "&highRate=" + highRate;
		}
		else{
			url += "&highRate=" + 100000;
		}
		if(lowRate != -1){
			url += "&lowRate=" + lowRate;
		}
		client.addHeader("version", Constant.version);
        client.addHeader("token", Apps.getToken());
        client.addHeader("access", Apps.access);
        client.addHeader("Content-Type", Apps.ContentType);
		client.addHeader("User-Agent", Apps.getUserAgent());
		client.get(url, new JsonHttpResponseHandler(){

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Undoes the load-more increment so the failed page is asked for again; page 1
				// stays at 1.
				if(PageIndex > 1){
					PageIndex--;
				}
				if(Apps.dialog != null){
					Apps.dialog.dismiss();
				}
				try {
				if(errorResponse != null){
					JSONObject object = new JSONObject(errorResponse.toString());
					if(object.has("customMsg")){
					String error = object.getString("customMsg");
					// A "customMsg" equal to the session-timeout text sends the user to
					// LoginActivity and finishes every activity registered through
					// CommonUtil.addAllActivity. Any other failure shows a generic error and stops
					// the list's loading indicators.
					if("用户登录超时，页面已过期，请重新登录".equals(error)){
						Toast.makeText(HotelListActivity.this, "用户登录超时，请重新登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(HotelListActivity.this, LoginActivity.class);
						startActivity(intent);
						CommonUtil.finishActivity(CommonUtil.allActivityList);
					}else{
						Toast.makeText(context,"系统出错",Toast.LENGTH_SHORT).show();
						hotelList.onLoadMoreComplete();
						hotelList.onRefreshComplete();
					}
					}else{
						Toast.makeText(context,"系统出错",Toast.LENGTH_SHORT).show();
						hotelList.onLoadMoreComplete();
						hotelList.onRefreshComplete();
					}
				}else{
					Toast.makeText(context,"系统出错",Toast.LENGTH_SHORT).show();
					hotelList.onLoadMoreComplete();
					hotelList.onRefreshComplete();
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					JSONArray array = new JSONArray();
					// When "success" is false, array stays empty and mList is not touched, but the
					// indicators are still stopped and the empty-result branch below still runs.
					if(jsonObject.getBoolean("success")){
						if(jsonObject.has("results"))
							array = jsonObject.getJSONArray("results");
						// Page 1 replaces the list contents, while later pages append. For
						// example, a second page of 10 results grows mList from 10 to 20.
						if(PageIndex == 1){
							mList.clear();
						}
						for(int i = 0; i < array.length(); i++){
							HotelList bean = HotelList.createFromJson(array.getJSONObject(i));
							mList.add(bean);
						}
						if(PageIndex == 1){
							// A new adapter is attached on page 1; later pages only notify the
							// existing one, which must already exist from an earlier page-1
							// response.
							adapter = new HotelListAdapter(context, mList);
							hotelList.setAdapter(adapter);
						}
						else{
							adapter.notifyDataSetChanged();
						}
					}
					hotelList.onLoadMoreComplete();
					hotelList.onRefreshComplete();
					if(Apps.dialog != null){
						Apps.dialog.dismiss();
					}
					
					// An empty page 1 hides the end-of-list tip and shows a no-results toast,
					// while an empty later page shows the tip. PageIndex is not rolled back here,
					// so the next load-more asks for the following page.
					if(array.length() <= 0){
                        hotelList.mEndLoadTipsTextView.setText("已经全部加载完成");
                        if(PageIndex == 1){
                            hotelList.mEndLoadTipsTextView.setVisibility(View.GONE);
                            CommonUtil.showShortToast(HotelListActivity.this, "对不起，未能查到符合条件的酒店，请您重新查询");
                        }else
                            hotelList.mEndLoadTipsTextView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is applied whenever data is present; resultCode is not checked.
		if(data != null){
			switch (requestCode) {
			case 11:
				// A new district is applied and restarts from page 1.
				districtCode = data.getStringExtra("code");
				PageIndex = 1;
				Apps.show(context, "正在查询");
				getHotelList();
				break;
			case 15:
				// Code 15 switches the city and its title; districtCode is kept as it was and is
				// still sent with the new city.
				CityId = data.getStringExtra("cityId");
				String names = data.getStringExtra("cityName");
				name.setText(names);
				PageIndex = 1;
				Apps.show(context, "正在查询");
				getHotelList();
				break;
			default:
				break;
			}
		}
	}
}
