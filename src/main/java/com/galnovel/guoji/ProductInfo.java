/*
 * Holds one bookable cabin product of a flight (ID, cabin code, cabin class label, cabin info,
 * remaining seats, fare and an extra amount sui) and carries it between Android components as a
 * Parcelable. The class setter turns a one-letter cabin code into a Chinese class label, while
 * parceling copies whatever label is stored without mapping it again.
 */
package com.galnovel.guoji;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductInfo implements Parcelable
{

	public String productID;// 产品ID
	
	public String changwei;//舱位编号
	
	public String changDeng;//舱位等级
	
	public String cangweiInfo;//舱位信息
	
	public String shengyu_seat;// 剩余座位
	
	public int price;// 票价
	
	/**
	 * Added to price when the flight screens sort products by total cost.
	 */
	public int sui;
	public String getProductID()
	{
		return productID;
	}
	public void setProductID(String productID)
	{
		this.productID = productID;
	}
	public String getChangwei()
	{
		return changwei;
	}
	public void setChangwei(String s)
	{
		this.changwei = s;
	}
	public String getChangDeng()
	{
		return changDeng;
	}
	//Y-->E  C-->B S-->W
	public void setChangDeng(String s)
	{
		// Stores the mapped label, not the code: setChangDeng("C") leaves changDeng as the
		// business-class label "商务舱".
		changDeng = getcw(s);
	}
	public String getCangweiInfo()
	{
		return cangweiInfo;
	}
	public void setCangweiInfo(String cangweiInfo)
	{
		this.cangweiInfo = cangweiInfo;
	}
	public String getShengyu_seat()
	{
		return shengyu_seat;
	}
	public void setShengyu_seat(String shengyu_seat)
	{
		this.shengyu_seat = shengyu_seat;
	}
	public int getPrice()
	{
		return price;
	}
	public void setPrice(int price)
	{
		this.price = price;
	}

	public int getSui()
	{
		return sui;
	}
	public void setSui(int sui)
	{
		this.sui = sui;
	}
	
 /**
  * Y and E map to economy, C and B to business, S, W and P to premium economy, and F to first; any
  * other code falls back to economy. A null code throws NullPointerException at the first equals.
  */
 public String getcw(String s)
	{
		String s1 = "经济舱";
		if(s.equals("Y"))
		{
			s1 = "经济舱";
		}else if(s.equals("E"))
		{
			s1 = "经济舱";
		}else if(s.equals("C"))
		{
			s1 = "商务舱";
		}else if(s.equals("B"))
		{
			s1 = "商务舱";
		}else if(s.equals("S"))
		{
			s1 = "超级经济舱";
		}else if(s.equals("W"))
		{
			s1 = "超级经济舱";
		}else if(s.equals("P"))
		{
			s1 = "超级经济舱";
		}else if(s.equals("F"))
		{
			s1 = "头等舱";
		}
		return s1;
	}
 
 
 
	public static final Parcelable.Creator<ProductInfo> CREATOR = new Creator<ProductInfo>()
	{
		public ProductInfo[] newArray(int size)
		{
			return new ProductInfo[size];
		}

		// Fields are read in exactly the order writeToParcel writes them: five strings, then
		// price, then sui. Changing one side without the other shifts every later value. changDeng
		// is assigned directly so the stored label is not run through getcw again.
		public ProductInfo createFromParcel(Parcel in)
		{
			ProductInfo m_PInfo = new ProductInfo();
			m_PInfo.productID = in.readString();
			m_PInfo.changwei = in.readString();
			m_PInfo.changDeng = in.readString();
			m_PInfo.cangweiInfo = in.readString();
			m_PInfo.shengyu_seat = in.readString();
			m_PInfo.price = in.readInt();
			m_PInfo.sui = in.readInt();
			return m_PInfo;
		}
	};
	
	
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.productID);
		dest.writeString(this.changwei);
		dest.writeString(this.changDeng);
		dest.writeString(this.cangweiInfo);
		dest.writeString(this.shengyu_seat);
		dest.writeInt(this.price);
		dest.writeInt(this.sui);
	}
	
	
	
}
