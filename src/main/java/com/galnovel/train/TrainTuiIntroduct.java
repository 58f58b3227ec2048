/*
 * Shows one of two fixed texts about train ticket refunds and changes in a single TextView, chosen
 * by the integer extra createType. The screen closes when the left header area is tapped. A
 * createType of -1 selects the station-only notice. Any other value, including an absent extra
 * that defaults to 0, shows the refund rules followed by the change-failure reasons.
 */
package com.galnovel.train;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

/**
 * 包括改签失败和退改签说明
 */
public class TrainTuiIntroduct extends Activity implements View.OnClickListener {

	private Context context;
	private TextView textView;
	private LinearLayout left;
	/**
	 * Refund rules: how long before departure a ticket can be refunded online, the online service
	 * hours, fee tiers by time before departure, and the minimum fee.
	 */
	private String refundRules = "火车票退改签说明\n"
										+ "1.车票预订成功后，没有换取纸质车票且距发车40分钟以上，您可以在网上申请退票，铁路局规定过了发车时间，无法退票。\n"
										+ "2.网上退票服务时间：6:00-22:30；"
										+ " 非退票服务时间内退票，若已取出纸质车票，或离发车时间40分钟内，须在发车前携带纸质车票及购票时使用的有效身份证件到火车站退票窗口办理退票。\n"
										+ "3.若在火车站退票窗口办理退票后，请及时至订单详情点击“申请退票”告知，我们将尽快协助退款。\n"
										+ "4.退票手续费发票由火车站退票窗口提供。未取出纸质车票的，自退票当日起7天内，乘客可携带有效的购票身份证件原件到火车站窗口索取退票手续费发票；已取出纸质车票的，您在火车站办理退票手续时，工作人员会将退票手续费报销凭证（就是我们所说的12306退票手续费发票）直接给您。\n"
										+ "5.火车票退票手续费由铁路部门按照规定进行收取。\n"
										+ "距离发车前15天（不含）以上退票的，不收取退票费 ；\n"
										+ "发车前48小时以上，手续费5%；\n"
										+ "发车前24~48小时，手续费10%；\n"
										+ "发车前24小时以内，手续费20%；\n"
										+ "发车时间已过，不可退票！\n"
										+ "退票手续费最低按2元收取，最终退款以铁路部门实退为准！\n"
										+ "6.如有疑问请拨打服务电话：4000000000";
	/**
	 * Starts with two newlines so it sits below the refund rules when the two strings are joined.
	 */
	private String changeFailureRules = "\n\n改签失败原因\n"
										  + "1、改签占座成功后，最多可以取消两次，超过后将有可能导致改签占座失败。\n"
										  + "2、开车前48小时（不含）以上，可改签预售期内的其他列车；开车前48小时以内，可改签开车前的其他列车，也可改签开车后至票面日期当日24:00之间的其他列车，不办理票面日期次日及以后的改签；\n"
										  + "3、开车之后，旅客仍可改签当日其他列车，但只能在票面发站办理改签，且开车后改签的车票不能退票。\n"
										  + "4、一张车票可以办理一次改签。车票改签后，旅客取消旅行的，可以按规定退票，但开车后改签的车票不能退票。对已改签车票暂不提供“变更到站”服务。\n"
										  + "5、改签出票后才可进行其余乘客的申请改签。\n"
										  + "6、原车票是卧铺，不支持批量改签。\n"
										  + "7、变更到站业务只能在距开车时间48小时以外办理；48小时内不能变更出到站，只能变更日期+车次+坐席。\n";
	/**
	 * Notice that passengers must handle changes and refunds themselves in the railway's own app.
	 */
	private String onlineNotice = "\n\n说明: \n因铁路政策更改，该订单如需改签或退票，请旅客本人自行前往12306APP进行操作。\n 如有疑问请联系客服，服务热线：4000000000\n";
	/**
	 * Notice that changes and refunds are handled only at the station, not online.
	 */
	private String stationNotice = "\n\n说明: \n因铁路政策更改，该订单如需改签或退票，需至车站车站办理，不支持网上退改。\n 如有疑问请联系客服，服务热线：4000000000\n";
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_train_tui);
		CommonUtil.addAllActivity(this);
		context = this;
		initView();
	}

	private void initView() {
		left = (LinearLayout) findViewById(R.id.left);
		left.setOnClickListener(this);
		textView = (TextView) findViewById(R.id.textView1);
		// For example, createType -1 shows stationNotice alone, while 2 shows refundRules followed
		// by changeFailureRules.
		if (getIntent().getIntExtra("createType", 0) == -1) {
			textView.setText(stationNotice);
		}else{
			textView.setText(refundRules + changeFailureRules);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the left area is registered in initView, so the default branch does nothing.
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;

		default:
			break;
		}
	}
}
