package com.evdafen.base.data;

import java.util.List;

/**
 * Reply of /api/index/category: the banners (ads) and category tiles (plans) of the home page or
 * of a channel. It is also cached as JSON in the preferences.
 */
public class HomeCategorysBean {

    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<AdsBean> ads;
        private List<CategorysData> plans;

        public List<AdsBean> getAds() {
            return ads;
        }

        public void setAds(List<AdsBean> ads) {
            this.ads = ads;
        }

        public List<CategorysData> getPlans() {
            return plans;
        }

        public void setPlans(List<CategorysData> plans) {
            this.plans = plans;
        }
    }
}
