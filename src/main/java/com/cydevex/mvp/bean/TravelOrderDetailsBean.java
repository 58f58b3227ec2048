/*
 * Maps one business trip order as a status wrapper around a results object. Results holds
 * order-level texts, an approval block, the users with their contacts and id entries, the
 * handlers, flight and train budget lists, and the trips. Each trip holds its plans and booked
 * orders, and each order nests hotel fields, flight segments and a train object. Most values are
 * read-only; setters sit mainly on user, contact, id-entry and segment status fields, so those can
 * be changed after parsing.
 */
package com.cydevex.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Business trip order detail (base/bussiness-orders/{id}). Trips, users and plans are handed
 * between screens as Serializable extras, the budget lists as Parcelable; flag and iswangfan are
 * kept by the app only.
 */
public class TravelOrderDetailsBean {
    /**
     * Only ResultsBean and its nested types implement Serializable; this wrapper does not. Pass
     * getResults(), not the wrapper, as an extra.
     */
    private boolean success;
    /**
     * code and msg are text. Compare code with equals, not ==, since two equal strings need not be
     * the same object.
     */
    private String code;
    private String msg;
    private ResultsBean results;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean implements Serializable {
        private String travelOrderId;
        /**
         * travelOrderId and travelOrderNo are separate values. Each trip also has its own
         * travelOrderId field.
         */
        private String travelOrderNo;
        private String travelReason;
        /**
         * travelState and every other state in this detail are text, whereas the flight order list
         * keeps its states as int. Compare here with equals, e.g. "1".equals(state).
         */
        private String travelState;
        /**
         * travelDays is text, not a number. Arithmetic on it needs Integer.parseInt first, which
         * throws on null or empty text.
         */
        private String travelDays;
        private String travelRemark;
        /**
         * travelBudget and hotelBudget are amounts kept as text. Parse them with new
         * BigDecimal(text) for exact sums: "300.50" plus "99.50" gives 400.00.
         */
        private String travelBudget;
        private String hotelBudget;
        private String itemUnit;
        private String flightAdvanceReason;
        /**
         * auditModel holds the applicant name, the creator's department name and a list of
         * approval steps.
         */
        private AuditModelBean auditModel;
        /**
         * Each entry of userModels nests a travelLevel and a contactModels list, so one user can
         * bring several contact records.
         */
        private List<UserModelsBean> userModels;
        /**
         * handerUsers keeps its spelling as the key. Each row holds only userId, nameCn and
         * mobilephone.
         */
        private List<HanderUsersBean> handerUsers;
        private List<PlaneBudgetBean> planeBudgetList;
        private List<TrainBudgetBean> trainBudgetList;
        private List<TripsBean> trips;

        public String getTravelOrderId() {
            return travelOrderId;
        }

        public String getTravelOrderNo() {
            return travelOrderNo;
        }

        public String getTravelReason() {
            return travelReason;
        }

        public String getTravelState() {
            return travelState;
        }

        public String getTravelDays() {
            return travelDays;
        }

        public String getTravelRemark() {
            return travelRemark;
        }

        public String getTravelBudget() {
            return travelBudget;
        }

        public String getHotelBudget() {
            return hotelBudget;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public String getFlightAdvanceReason() {
            return flightAdvanceReason;
        }

        public AuditModelBean getAuditModel() {
            return auditModel;
        }

        public List<UserModelsBean> getUserModels() {
            return userModels;
        }

        public List<HanderUsersBean> getHanderUsers() {
            return handerUsers;
        }

        public List<PlaneBudgetBean> getPlaneBudgetList() {
            return planeBudgetList;
        }

        public List<TrainBudgetBean> getTrainBudgetList() {
            return trainBudgetList;
        }

        public List<TripsBean> getTrips() {
            return trips;
        }

        /**
         * Has no setters, so approval data stays as parsed.
         */
        public static class AuditModelBean implements Serializable {
            private String applyUserName;
            private String createUserDeptName;
            private List<AuditFlowsBean> auditFlows;

            public String getApplyUserName() {
                return applyUserName;
            }

            public String getCreateUserDeptName() {
                return createUserDeptName;
            }

            public List<AuditFlowsBean> getAuditFlows() {
                return auditFlows;
            }

            /**
             * Each step is four texts: the approver's id and name, a remark and a state
             * description.
             */
            public static class AuditFlowsBean implements Serializable {
                private String auditUserId;
                private String auditUserName;
                private String auditRemark;
                private String stateDesc;

                public String getAuditUserId() {
                    return auditUserId;
                }

                public String getAuditUserName() {
                    return auditUserName;
                }

                public String getAuditRemark() {
                    return auditRemark;
                }

                public String getStateDesc() {
                    return stateDesc;
                }
            }
        }

        /**
         * userId, mobilephone and flag have setters. A user object can therefore be given another
         * id or phone, or marked, without touching its other fields.
         */
        public static class UserModelsBean implements Serializable {
            private String userId;
            private String nameCn;
            private String mobilephone;
            private String sex;
            private String companyId;
            private String deptId;
            private String deptName;
            private String levelId;
            /**
             * flag is not filled from the reply fields mapped here. A freshly parsed user always
             * starts with it false.
             */
            private boolean flag;
            private TravelLevelBean travelLevel;
            private List<ContactModelsBean> contactModels;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNameCn() {
                return nameCn;
            }

            public String getMobilephone() {
                return mobilephone;
            }

            public void setMobilephone(String mobilephone) {
                this.mobilephone = mobilephone;
            }

            public String getSex() {
                return sex;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getDeptId() {
                return deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getLevelId() {
                return levelId;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public TravelLevelBean getTravelLevel() {
                return travelLevel;
            }

            public List<ContactModelsBean> getContactModels() {
                return contactModels;
            }

            /**
             * Only levelName is mapped from the level object.
             */
            public static class TravelLevelBean implements Serializable {
                private String levelName;

                public String getLevelName() {
                    return levelName;
                }
            }

            /**
             * Almost every field has a setter, so a contact can be built or edited by hand.
             * relevantUser is the one text with only a getter.
             */
            public static class ContactModelsBean implements Serializable {
                private String contactId;
                private String userId;
                private String relevantUser;
                /**
                 * name, lastName and firstName are three separate texts. Nothing here derives one
                 * from the others, so an edit to name leaves lastName and firstName as they were.
                 */
                private String name;
                private String lastName;
                private String firstName;
                private String sex;
                /**
                 * birthday is a long, unlike the text expire of an id entry. It is 0 when not set.
                 */
                private long birthday;
                private String email;
                /**
                 * Nationality comes as three separate texts: code, id and chinese. Setting one
                 * does not update the others.
                 */
                private String nationalityCode;
                private String nationalityId;
                private String nationalityChinese;
                /**
                 * costCenterId and costCenterName are set independently, so keep them in step when
                 * changing one.
                 */
                private String costCenterId;
                private String costCenterName;
                /**
                 * setIds stores the given list itself, not a copy. Later changes to that list show
                 * up in this contact.
                 */
                private List<IdsBean> ids;

                public String getContactId() {
                    return contactId;
                }

                public void setContactId(String contactId) {
                    this.contactId = contactId;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getRelevantUser() {
                    return relevantUser;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLastName() {
                    return lastName;
                }

                public void setLastName(String lastName) {
                    this.lastName = lastName;
                }

                public String getFirstName() {
                    return firstName;
                }

                public void setFirstName(String firstName) {
                    this.firstName = firstName;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public long getBirthday() {
                    return birthday;
                }

                public void setBirthday(long birthday) {
                    this.birthday = birthday;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public String getNationalityCode() {
                    return nationalityCode;
                }

                public void setNationalityCode(String nationalityCode) {
                    this.nationalityCode = nationalityCode;
                }

                public String getNationalityId() {
                    return nationalityId;
                }

                public void setNationalityId(String nationalityId) {
                    this.nationalityId = nationalityId;
                }

                public String getNationalityChinese() {
                    return nationalityChinese;
                }

                public void setNationalityChinese(String nationalityChinese) {
                    this.nationalityChinese = nationalityChinese;
                }

                public String getCostCenterId() {
                    return costCenterId;
                }

                public void setCostCenterId(String costCenterId) {
                    this.costCenterId = costCenterId;
                }

                public String getCostCenterName() {
                    return costCenterName;
                }

                public void setCostCenterName(String costCenterName) {
                    this.costCenterName = costCenterName;
                }

                public List<IdsBean> getIds() {
                    return ids;
                }

                public void setIds(List<IdsBean> ids) {
                    this.ids = ids;
                }

                /**
                 * Each entry is a number, a type code, a type name and an expiry, all text, plus a
                 * boolean flag. The flag starts false and can be set.
                 */
                public static class IdsBean implements Serializable {
                    private String idcNo;
                    /**
                     * idcType and idcTypeName are set separately, so changing the code does not
                     * change the name.
                     */
                    private String idcType;
                    private String idcTypeName;
                    /**
                     * expire is text, not a long like birthday. Compare it as text or parse it
                     * first.
                     */
                    private String expire;
                    private boolean flag;

                    public String getIdcNo() {
                        return idcNo;
                    }

                    public void setIdcNo(String idcNo) {
                        this.idcNo = idcNo;
                    }

                    public String getIdcType() {
                        return idcType;
                    }

                    public void setIdcType(String idcType) {
                        this.idcType = idcType;
                    }

                    public String getIdcTypeName() {
                        return idcTypeName;
                    }

                    public void setIdcTypeName(String idcTypeName) {
                        this.idcTypeName = idcTypeName;
                    }

                    public String getExpire() {
                        return expire;
                    }

                    public void setExpire(String expire) {
                        this.expire = expire;
                    }

                    public boolean isFlag() {
                        return flag;
                    }

                    public void setFlag(boolean flag) {
                        this.flag = flag;
                    }
                }
            }
        }

        /**
         * Read-only. Its three fields share names with ProcessingPersonBean.ResultsBean, so
         * turning a handler into that type means calling setUserId, setNameCn and setMobilephone,
         * while deptId and flag stay unset.
         */
        public static class HanderUsersBean implements Serializable {
            private String userId;
            private String nameCn;
            private String mobilephone;

            public String getUserId() {
                return userId;
            }

            public String getNameCn() {
                return nameCn;
            }

            public String getMobilephone() {
                return mobilephone;
            }
        }

        /**
         * Ten text fields written to and read from a Parcel in one fixed order. The only
         * constructor in this class takes a Parcel.
         */
        public static class PlaneBudgetBean implements Parcelable {
            private String airlineCode;
            private String airlineName;
            private String flightNo;
            private String planeType;
            private String departureCity;
            private String arrivalCity;
            /**
             * The date and the two times are separate texts, and there is no arrival date field.
             */
            private String departureDate;
            private String departureTime;
            private String arrivalTime;
            /**
             * salePrice is text; parse it with new BigDecimal(salePrice) before totalling fares.
             */
            private String salePrice;

            public String getAirlineCode() {
                return airlineCode;
            }

            public String getAirlineName() {
                return airlineName;
            }

            public String getFlightNo() {
                return flightNo;
            }

            public String getPlaneType() {
                return planeType;
            }

            public String getDepartureCity() {
                return departureCity;
            }

            public String getArrivalCity() {
                return arrivalCity;
            }

            public String getDepartureDate() {
                return departureDate;
            }

            public String getDepartureTime() {
                return departureTime;
            }

            public String getArrivalTime() {
                return arrivalTime;
            }

            public String getSalePrice() {
                return salePrice;
            }

            /**
             * Reads the ten strings in the order writeToParcel writes them. If a field is added on
             * one side only, every later field is read one step off: with an extra write after
             * flightNo, planeType would get that value, departureCity would get planeType's, and
             * so on.
             */
            protected PlaneBudgetBean(Parcel in) {
                airlineCode = in.readString();
                airlineName = in.readString();
                flightNo = in.readString();
                planeType = in.readString();
                departureCity = in.readString();
                arrivalCity = in.readString();
                departureDate = in.readString();
                departureTime = in.readString();
                arrivalTime = in.readString();
                salePrice = in.readString();
            }

            /**
             * Keep this order the same as the constructor's. Any new field goes at the same
             * position in both.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(airlineCode);
                dest.writeString(airlineName);
                dest.writeString(flightNo);
                dest.writeString(planeType);
                dest.writeString(departureCity);
                dest.writeString(arrivalCity);
                dest.writeString(departureDate);
                dest.writeString(departureTime);
                dest.writeString(arrivalTime);
                dest.writeString(salePrice);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Parcel rebuilds entries through this field, and newArray lets a whole list of budget
             * entries be rebuilt.
             */
            public static final Creator<PlaneBudgetBean> CREATOR = new Creator<PlaneBudgetBean>() {
                @Override
                public PlaneBudgetBean createFromParcel(Parcel in) {
                    return new PlaneBudgetBean(in);
                }

                @Override
                public PlaneBudgetBean[] newArray(int size) {
                    return new PlaneBudgetBean[size];
                }
            };
        }

        /**
         * Five text fields under the same Parcel rule as PlaneBudgetBean: the write order and the
         * read order must match.
         */
        public static class TrainBudgetBean implements Parcelable {
            private String trainNumber;
            private String departureCity;
            private String arrivalCity;
            private String departureDate;
            private String salePrice;

            public String getTrainNumber() {
                return trainNumber;
            }

            public String getDepartureCity() {
                return departureCity;
            }

            public String getArrivalCity() {
                return arrivalCity;
            }

            public String getDepartureDate() {
                return departureDate;
            }

            public String getSalePrice() {
                return salePrice;
            }

            /**
             * Reads trainNumber, departureCity, arrivalCity, departureDate and salePrice in that
             * order. A shift of one would, for example, put the arrival city text into
             * departureDate.
             */
            protected TrainBudgetBean(Parcel in) {
                trainNumber = in.readString();
                departureCity = in.readString();
                arrivalCity = in.readString();
                departureDate = in.readString();
                salePrice = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(trainNumber);
                dest.writeString(departureCity);
                dest.writeString(arrivalCity);
                dest.writeString(departureDate);
                dest.writeString(salePrice);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<TrainBudgetBean> CREATOR = new Creator<TrainBudgetBean>() {
                @Override
                public TrainBudgetBean createFromParcel(Parcel in) {
                    return new TrainBudgetBean(in);
                }

                @Override
                public TrainBudgetBean[] newArray(int size) {
                    return new TrainBudgetBean[size];
                }
            };
        }

        /**
         * Holds one trip leg: ids and state, transport details, three booleans, two values set
         * only by the app, cities with codes, long dates with text times, a remark, hotel budget
         * bounds, and lists of plans and orders. Cloneable lets a leg be copied so the copy's
         * app-set values can differ.
         */
        public static class TripsBean implements Serializable, Cloneable {
            private String travelOrderId;
            private String travelTripId;
            private String tripState;
            /**
             * transport and transportReason are plain texts; nothing here requires a reason to be
             * present.
             */
            private String transport;
            private String transportReason;
            /**
             * oneWay, stay and internationalTrip are booleans that start false, so a missing key
             * reads as false.
             */
            private boolean oneWay;
            private boolean stay;
            private boolean internationalTrip;
            /**
             * iswangfan (an int, 0 by default) and flag (false by default) are the only trip
             * values with setters, so they are what a clone may change without affecting the
             * original.
             */
            private int iswangfan;
            private boolean flag;
            private String departCity;
            /**
             * Each city has its own code, and the arrival side also has arrivalHotelCode, a
             * separate code from arrivalCityCode.
             */
            private String departCityCode;
            private String arrivalCity;
            private String arrivalCityCode;
            private String arrivalHotelCode;
            /**
             * Dates are long values while times are separate texts, so a full departure moment
             * needs both departDate and departTime.
             */
            private long departDate;
            private long arrivalDate;
            private String departTime;
            private String arrivalTime;
            private String tripRemark;
            /**
             * maxHotelBudget and minHotelBudget are text. Compare them after parsing, e.g. with
             * BigDecimal.compareTo, because text order puts "90" after "150".
             */
            private String maxHotelBudget;
            private String minHotelBudget;
            private List<PlansBean> plans;
            private List<OrdersBean> orders;

            public String getTravelOrderId() {
                return travelOrderId;
            }

            public String getTravelTripId() {
                return travelTripId;
            }

            public String getTripState() {
                return tripState;
            }

            public String getTransport() {
                return transport;
            }

            public String getTransportReason() {
                return transportReason;
            }

            public boolean isOneWay() {
                return oneWay;
            }

            public boolean isStay() {
                return stay;
            }

            public boolean isInternationalTrip() {
                return internationalTrip;
            }

            public int getIswangfan() {
                return iswangfan;
            }

            public void setIswangfan(int iswangfan) {
                this.iswangfan = iswangfan;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public String getDepartCity() {
                return departCity;
            }

            public String getDepartCityCode() {
                return departCityCode;
            }

            public String getArrivalCity() {
                return arrivalCity;
            }

            public String getArrivalCityCode() {
                return arrivalCityCode;
            }

            public String getArrivalHotelCode() {
                return arrivalHotelCode;
            }

            public long getDepartDate() {
                return departDate;
            }

            public long getArrivalDate() {
                return arrivalDate;
            }

            public String getDepartTime() {
                return departTime;
            }

            public String getArrivalTime() {
                return arrivalTime;
            }

            public String getTripRemark() {
                return tripRemark;
            }

            public String getMaxHotelBudget() {
                return maxHotelBudget;
            }

            public String getMinHotelBudget() {
                return minHotelBudget;
            }

            public List<PlansBean> getPlans() {
                return plans;
            }

            public List<OrdersBean> getOrders() {
                return orders;
            }

            /** Shallow copy; a round trip is listed as two entries. */
            @Override
            public TripsBean clone() throws CloneNotSupportedException {
                // super.clone copies each field as is, so the copy and the original share the same
                // plans and orders lists. setIswangfan(1) on the copy leaves the original at 0,
                // but adding to copy.getPlans() changes both. The class implements Cloneable, so
                // the declared exception is not thrown here.
                return (TripsBean) super.clone();
            }

            /**
             * Read-only version of the three values the Plans class holds with setters; the field
             * names are the same in both.
             */
            public static class PlansBean implements Serializable {
                private String planTime;
                private String visitor;
                private String planContent;

                public String getPlanTime() {
                    return planTime;
                }

                public String getVisitor() {
                    return visitor;
                }

                public String getPlanContent() {
                    return planContent;
                }
            }

            /**
             * Holds one booked order on a trip: its id, number, type, refund type and delay reason
             * as text, with the details in order.
             */
            public static class OrdersBean implements Serializable {
                private String orderId;
                private String orderNo;
                /**
                 * orderType is text here, while the flight order list keeps orderType as an int.
                 */
                private String orderType;
                private String refundType;
                /**
                 * delayReason also appears on OrderBean, on each flight segment and on Train.
                 * These are separate values, and only the segment and train ones have setters.
                 */
                private String delayReason;
                private OrderBean order;

                public String getOrderId() {
                    return orderId;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public String getOrderType() {
                    return orderType;
                }

                public String getRefundType() {
                    return refundType;
                }

                public String getDelayReason() {
                    return delayReason;
                }

                public OrderBean getOrder() {
                    return order;
                }

                /**
                 * Holds hotel fields, a flight segment list and a train object side by side in one
                 * type. Parts a reply does not fill stay null for objects and 0 for numbers.
                 */
                public static class OrderBean implements Serializable {
                    private String state;
                    private String changeState;
                    private String refundState;
                    private String delayReason;
                    /**
                     * salePrice is text here, but a BigDecimal in the hotel and flight order
                     * lists.
                     */
                    private String salePrice;
                    private String hotelOrderId;
                    private String hotelName;
                    private String hotelAddress;
                    /**
                     * arrivalDate and departureDate are long values, and checkinDays is a separate
                     * int; nothing here computes one from the others.
                     */
                    private long arrivalDate;
                    private long departureDate;
                    private int checkinDays;
                    private String localStateDesc;
                    private List<OdsBean> ods;
                    private Train train;

                    public String getState() {
                        return state;
                    }

                    public String getChangeState() {
                        return changeState;
                    }

                    public String getRefundState() {
                        return refundState;
                    }

                    public String getDelayReason() {
                        return delayReason;
                    }

                    public String getSalePrice() {
                        return salePrice;
                    }

                    public String getHotelOrderId() {
                        return hotelOrderId;
                    }

                    public String getHotelName() {
                        return hotelName;
                    }

                    public String getHotelAddress() {
                        return hotelAddress;
                    }

                    public long getArrivalDate() {
                        return arrivalDate;
                    }

                    public long getDepartureDate() {
                        return departureDate;
                    }

                    public int getCheckinDays() {
                        return checkinDays;
                    }

                    public String getLocalStateDesc() {
                        return localStateDesc;
                    }

                    public List<OdsBean> getOds() {
                        return ods;
                    }

                    public Train getTrain() {
                        return train;
                    }

                    /**
                     * Holds one flight segment: airline, cities, airports, long times and status
                     * texts. The ids, orderType and the status group (stateDesc, changeState,
                     * refundState, delayReason) have setters, so a segment's status can be updated
                     * in place. Airline, places, times and changeNo are read-only.
                     */
                    public static class OdsBean implements Serializable {
                        private String planeOrderId;
                        private String planeOrderNo;
                        private String orderType;
                        private String airlineName;
                        private String departCityName;
                        private String arriveCityName;
                        private String departAirportName;
                        private String arriveAirportName;
                        /**
                         * departTime and arriveTime are long values, unlike the text times on
                         * TripsBean.
                         */
                        private long departTime;
                        private long arriveTime;
                        private String stateDesc;
                        /**
                         * changeNo has only a getter, so a new value set through setChangeState
                         * leaves changeNo as parsed.
                         */
                        private String changeNo;
                        private String changeState;
                        private String refundState;
                        private String delayReason;

                        public String getPlaneOrderId() {
                            return planeOrderId;
                        }

                        public void setPlaneOrderId(String planeOrderId) {
                            this.planeOrderId = planeOrderId;
                        }

                        public String getPlaneOrderNo() {
                            return planeOrderNo;
                        }

                        public void setPlaneOrderNo(String planeOrderNo) {
                            this.planeOrderNo = planeOrderNo;
                        }

                        public String getOrderType() {
                            return orderType;
                        }

                        public void setOrderType(String orderType) {
                            this.orderType = orderType;
                        }

                        public String getAirlineName() {
                            return airlineName;
                        }

                        public String getDepartCityName() {
                            return departCityName;
                        }

                        public String getArriveCityName() {
                            return arriveCityName;
                        }

                        public String getDepartAirportName() {
                            return departAirportName;
                        }

                        public String getArriveAirportName() {
                            return arriveAirportName;
                        }

                        public long getDepartTime() {
                            return departTime;
                        }

                        public long getArriveTime() {
                            return arriveTime;
                        }

                        public String getStateDesc() {
                            return stateDesc;
                        }

                        public void setStateDesc(String stateDesc) {
                            this.stateDesc = stateDesc;
                        }

                        public String getChangeNo() {
                            return changeNo;
                        }

                        public String getChangeState() {
                            return changeState;
                        }

                        public void setChangeState(String changeState) {
                            this.changeState = changeState;
                        }

                        public String getRefundState() {
                            return refundState;
                        }

                        public void setRefundState(String refundState) {
                            this.refundState = refundState;
                        }

                        public String getDelayReason() {
                            return delayReason;
                        }

                        public void setDelayReason(String delayReason) {
                            this.delayReason = delayReason;
                        }
                    }

                    /**
                     * Holds one train order: ids, train code, stations, long times and text price
                     * and status. Like OdsBean, it has setters for its ids, orderType and the
                     * status group, and here also for salePrice. The code, stations and times are
                     * read-only.
                     */
                    public static class Train implements Serializable {
                        private String trainOrderId;
                        private String trainOrderNo;
                        private String trainCode;
                        private String departStation;
                        private String arriveStation;
                        private long departDate;
                        private long arriveDate;
                        /**
                         * createTime exists on Train but not on the flight segment type.
                         */
                        private long createTime;
                        /**
                         * salePrice is text and settable, so a new price replaces the string as
                         * given. Parse it with BigDecimal before doing sums.
                         */
                        private String salePrice;
                        private String stateDesc;
                        private String orderType;
                        private String changeState;
                        private String refundState;
                        private String delayReason;

                        public String getTrainOrderId() {
                            return trainOrderId;
                        }

                        public void setTrainOrderId(String trainOrderId) {
                            this.trainOrderId = trainOrderId;
                        }

                        public String getTrainOrderNo() {
                            return trainOrderNo;
                        }

                        public void setTrainOrderNo(String trainOrderNo) {
                            this.trainOrderNo = trainOrderNo;
                        }

                        public String getTrainCode() {
                            return trainCode;
                        }

                        public String getDepartStation() {
                            return departStation;
                        }

                        public String getArriveStation() {
                            return arriveStation;
                        }

                        public long getDepartDate() {
                            return departDate;
                        }

                        public long getArriveDate() {
                            return arriveDate;
                        }

                        public long getCreateTime() {
                            return createTime;
                        }

                        public String getSalePrice() {
                            return salePrice;
                        }

                        public void setSalePrice(String salePrice) {
                            this.salePrice = salePrice;
                        }

                        public String getStateDesc() {
                            return stateDesc;
                        }

                        public void setStateDesc(String stateDesc) {
                            this.stateDesc = stateDesc;
                        }

                        public String getOrderType() {
                            return orderType;
                        }

                        public void setOrderType(String orderType) {
                            this.orderType = orderType;
                        }

                        public String getChangeState() {
                            return changeState;
                        }

                        public void setChangeState(String changeState) {
                            this.changeState = changeState;
                        }

                        public String getRefundState() {
                            return refundState;
                        }

                        public void setRefundState(String refundState) {
                            this.refundState = refundState;
                        }

                        public String getDelayReason() {
                            return delayReason;
                        }

                        public void setDelayReason(String delayReason) {
                            this.delayReason = delayReason;
                        }
                    }
                }
            }
        }
    }
}
