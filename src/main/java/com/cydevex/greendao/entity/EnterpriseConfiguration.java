package com.cydevex.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 企业配置信息（功能开关）
 */
@Entity
public class EnterpriseConfiguration {

    @Id
    private Long id;
    private String enterpriseConfigurationName;
    private boolean enterpriseConfigurationValue;

    public boolean getEnterpriseConfigurationValue() {
        return enterpriseConfigurationValue;
    }

    public void setEnterpriseConfigurationValue(boolean enterpriseConfigurationValue) {
        this.enterpriseConfigurationValue = enterpriseConfigurationValue;
    }

    public String getEnterpriseConfigurationName() {
        return enterpriseConfigurationName;
    }

    public void setEnterpriseConfigurationName(String enterpriseConfigurationName) {
        this.enterpriseConfigurationName = enterpriseConfigurationName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 574400956)
    public EnterpriseConfiguration(Long id, String enterpriseConfigurationName, boolean enterpriseConfigurationValue) {
        this.id = id;
        this.enterpriseConfigurationName = enterpriseConfigurationName;
        this.enterpriseConfigurationValue = enterpriseConfigurationValue;
    }

    @Generated(hash = 775029088)
    public EnterpriseConfiguration() {
    }
}
