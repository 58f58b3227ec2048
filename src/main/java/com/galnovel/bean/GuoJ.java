/*
 * Holds one record of string fields, each reachable as a public field and through a getter/setter
 * pair that returns or assigns the field with no conversion or check. Because the fields are
 * public, callers can write them directly and skip the setters, and both paths read and write the
 * same storage. A private JSON text maps two-character keys to groups of letter codes; nothing in
 * the class parses or exposes that text. Only start_place and arrive_place start as empty strings;
 * every other public field starts as null.
 */
package com.galnovel.bean;

public class GuoJ {

    /**
     * This is JSON object text. Each top-level key is a two-character code whose value is an
     * object keyed by single letters: F, C, Y or S in the entries shown. Each letter maps to a
     * comma-separated list of codes, some with a digit suffix such as F1 or T2. The set of letters
     * differs per entry: "JR" has only Y, while "GJ" has F, C, Y and S. Some joins between the
     * Java pieces fall inside a list value, for example "I," followed by "S,Z,J,R". Edits must
     * keep the pieces concatenating into valid JSON.
     */
    private String cabinSring = "{\"DR\": {\"F\": \"F,F1,P,A\",\"Y\": \"Y,B,B1,E,H,K,K1,N,R,S,V,T,Z,W,W1,X,X1,Q,M,I,C,U,L,G,O,J\"},"
            + "\"8L\": {\"F\": \"F,F1\",\"C\": \"C\",\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,D,J\"},"
            + "\"TV\": {\"F\": \"F,A\",\"Y\": \"Y,B,M,H,K,R,V,G,Q,J,L\"},\"PN\": {\"Y\": \"Y,B,H,K,L,M,R,Q,D,X,U,A,E,W,Z,T,I\","
            + "\"F\": \"F\",\"C\": \"C\"},\"BK\": {\"Y\": \"Y,Y1,B,B1,H,H1,K,K1,M,M1,L,L1,N,N1,Q,Q1,E,E1,U,U1,T,T1,O,O1,I,"
            + "S,Z,J,R\",\"F\": \"F,F1,A\",\"S\": \"W\"},\"QW\": {\"F\": \"F\",\"C\": \"C\",\"Y\": \"Y,B,M,H,K,L,P,Q,G,V,U,Z,Z1,"
            + "A,R,R1,E,E1,J,T\"},\"AA\": {\"AA\": \"\"},\"FU\": {\"F\": \"F,F1,Z,P,A\",\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,T,I\"},"
            + "\"KN\": {\"S\": \"W\",\"Y\": \"Y,B,M,A,E,H,K,L,N,D,R,Q\"},\"JD\": {\"F\": \"F,A\",\"Y\": \"Y,B,H,K,M,L,Q,J,X,U,E,"
            + "T,Z,D,S,C,G,N,V,W,O\"},\"GJ\": {\"F\": \"F\",\"C\": \"C\",\"Y\": \"Y,A,O,B,M,H,K,L,P,Q,G,V,U,Z,E,D,I,N,X,J,S,W\",\"S\": \"R\"},"
            + "\"VD\": {\"F\": \"F\",\"C\": \"C\",\"Y\": \"Y,G,K,H,T,Q,L,S,N,M,E,R\"},\"ZH\": {\"F\": \"F\",\"C\": \"C,P,A\",\"Y\": "
            + "\"Y,B,M,H,K,L,J,Q,Z,G,V,E\",\"S\": \"W\"},\"CA\": {\"F\": \"P,F\",\"C\": \"C,A,D,Z,J\",\"Y\": \"Y,B,M,M1,H,H1,K,K1,"
            + "L,L1,Q,Q1,G,V,V1\",\"S\": \"W\"},\"GX\": {\"F\": \"F,I,P,A\",\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,T,Z,R,V,J,O,S,G\"},"
            + "\"FM\": {\"F\": \"F,P\",\"C\": \"J\",\"Y\": \"Y,B,M,E,H,K,L,N,R,S,V,T,Z,H,Q\"},\"JR\": {\"Y\": \"Y,B,M,R,V,T,S,X,W,G,I,O,"
            + "L,J,Q,E,K,N,U,P,Z\"},\"XO\": {\"F\": \"F\",\"Y\": \"Y,B\"},\"SC\": {\"F\": \"F\",\"C\": \"C\",\"Y\": \"Y,B,M,H,K,L,P,Q,G,V,U,Z,"
            + "S,E,R,J,T\",\"S\": \"W\"},\"GS\": {\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,T,T1,Z,R,N,W,V,J,D,O,S\",\"F\": \"F,I,P,A\",\"C\": \"C\"},"
            + "\"MU\": {\"F\": \"F,P,A,U\",\"C\": \"J,C,D,I\",\"Y\": \"Y,B,M,E,H,K,L,N,R,S,V,T,Z,G,Q\",\"S\": \"W\"},\"UQ\": {\"Y\": \"Y,B,H,"
            + "K,L,M,R,Q,D,X,U,A,E,W,Z,T,I\"},\"HU\": {\"F\": \"F,F1,Z,P,A,A1\",\"C\": \"C,C1\",\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,T,"
            + "T1,T2,V,N\"},\"MF\": {\"F\": \"P,F,J\",\"Y\": \"Y,H,B,M,L,K,N,Q,V,T\"},\"G5\": {\"F\": \"F,A\",\"C\": \"D\",\"Y\": \"Y,T,H,"
            + "M,G,S,L,Q,E,V,R,O,U,Z,X\"},\"CN\": {\"F\": \"F,F1,Z,P,A,A1\",\"C\": \"C,C1\",\"Y\": \"Y,B,H,K,L,M,M1,Q,Q1,X,U,E,T,T1,"
            + "T2,V,N\"},\"3U\": {\"F\": \"F,A\",\"C\": \"C,J,I\",\"Y\": \"Y,T,T1,H,M,G,S,L,Q,E,V,R,K,N,N1,N2\"},\"NS\": {\"F\": \"J\","
            + "\"Y\": \"Y,H,B,M,L,K,N,Q,V,T,R,Z,W\"},\"DZ\": {\"F\": \"F\",\"C\": \"C\",\"Y\": \"Y,B,M,H,K,L,J,Q,Z,G,V,W\"},"
            + "\"CZ\": {\"F\": \"F,A,P,J\",\"C\": \"C,D,I\",\"Y\": \"Y,B,M,H,U,L,E,V,Z,t\",\"S\": \"W,S\"},\"KY\": {\"C\": \"C,F\","
            + "\"Y\": \"H,M,B,Y,Z,Q,J,L,K,W,V,G\"},\"YI\": {\"F\": \"F\",\"Y\": \"Y,B,H,K,M,L,N,Q,X,E,U,T,O\"},"
            + "\"EU\": {\"F\": \"F,A\",\"C\": \"C,J\",\"Y\": \"Y,T,H,M,G,S,L,Q,E,V,R,K,I\"},\"HO\": {\"F\": \"F,A\",\"Y\": \"Y,"
            + "B,L,M,T,E,H,V,K,W,R,Q,Z,P,X,J,O,N,G,S,I\"}}";

    /**
     * start_place and arrive_place are initialised to "", so their getters return an empty string
     * rather than null until a setter or direct write replaces them.
     */
    public String start_time, Plan_T_start, arrive_time, start_place = "", arrive_place = "", Plan_T_arrive;

    public String PlanName2, Plan_number, Plan_style;

    /**
     * Flag-like and count-like values here are held as raw strings and never parsed, so "", null
     * and values with stray spaces stay distinct and pass through unchanged.
     */
    public String is_share_plan, plan_level, plan_cangwei, shengyu, on_time;
    public String is_zhuan, xxx, transitSign;
    public String Economy, is_electron;


    /**
     * The field is capitalised but its accessors are getInfoSource and setInfoSource, so bean
     * introspection reports the property as infoSource. Renaming the field leaves that property
     * name unchanged, but any code that reads the public field directly must change with it.
     */
    public String InfoSource;
    public String infoSourceTypeCode;

    public String numberInParty;

    public String validConnectionInd;

    public String marketingAirline;


    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }

    public String getPlan_T_start() {
        return Plan_T_start;
    }

    /**
     * planTStart differs from the field name, so a plain assignment reaches the field without a
     * this. prefix. Renaming the parameter to Plan_T_start would shadow the field and turn the
     * line into a self-assignment.
     */
    public void setPlan_T_start(String planTStart) {
        Plan_T_start = planTStart;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getArrive_place() {
        return arrive_place;
    }

    public void setArrive_place(String arrive_place) {
        this.arrive_place = arrive_place;
    }

    public String getPlan_T_arrive() {
        return Plan_T_arrive;
    }

    public void setPlan_T_arrive(String planTArrive) {
        Plan_T_arrive = planTArrive;
    }

    public String getPlanName2() {
        return PlanName2;
    }

    public void setPlanName2(String planName2) {
        PlanName2 = planName2;
    }

    public String getPlan_number() {
        return Plan_number;
    }

    public void setPlan_number(String planNumber) {
        Plan_number = planNumber;
    }

    public String getPlan_style() {
        return Plan_style;
    }

    public void setPlan_style(String planStyle) {
        Plan_style = planStyle;
    }


    public String getIs_share_plan() {
        return is_share_plan;
    }

    public void setIs_share_plan(String is_share_plan) {
        this.is_share_plan = is_share_plan;
    }

    public String getPlan_level() {
        return plan_level;
    }

    public void setPlan_level(String plan_level) {
        this.plan_level = plan_level;
    }

    public String getPlan_cangwei() {
        return plan_cangwei;
    }

    public void setPlan_cangwei(String plan_cangwei) {
        this.plan_cangwei = plan_cangwei;
    }

    public String getShengyu() {
        return shengyu;
    }

    public void setShengyu(String shengyu) {
        this.shengyu = shengyu;
    }

    public String getOn_time() {
        return on_time;
    }

    public void setOn_time(String on_time) {
        this.on_time = on_time;
    }

    public String getIs_zhuan() {
        return is_zhuan;
    }

    public void setIs_zhuan(String is_zhuan) {
        this.is_zhuan = is_zhuan;
    }

    public String getXxx() {
        return xxx;
    }

    public void setXxx(String xxx) {
        this.xxx = xxx;
    }

    public String getTransitSign() {
        return transitSign;
    }

    public void setTransitSign(String transitSign) {
        this.transitSign = transitSign;
    }

    public String getEconomy() {
        return Economy;
    }

    public void setEconomy(String economy) {
        Economy = economy;
    }

    public String getIs_electron() {
        return is_electron;
    }

    public void setIs_electron(String is_electron) {
        this.is_electron = is_electron;
    }

    public String getInfoSource() {
        return InfoSource;
    }

    public void setInfoSource(String infoSource) {
        InfoSource = infoSource;
    }

    public String getInfoSourceTypeCode() {
        return infoSourceTypeCode;
    }

    public void setInfoSourceTypeCode(String infoSourceTypeCode) {
        this.infoSourceTypeCode = infoSourceTypeCode;
    }

    public String getNumberInParty() {
        return numberInParty;
    }

    public void setNumberInParty(String numberInParty) {
        this.numberInParty = numberInParty;
    }

    /**
     * The value is kept as text and never read as a boolean here, so "true", "1" and "" are each
     * stored exactly as given.
     */
    public String getValidConnectionInd() {
        return validConnectionInd;
    }

    public void setValidConnectionInd(String validConnectionInd) {
        this.validConnectionInd = validConnectionInd;
    }

    public String getMarketingAirline() {
        return marketingAirline;
    }

    /**
     * Any argument, null included, replaces the previous value; getMarketingAirline returns it
     * unchanged.
     */
    public void setMarketingAirline(String marketingAirline) {
        this.marketingAirline = marketingAirline;
    }
}
