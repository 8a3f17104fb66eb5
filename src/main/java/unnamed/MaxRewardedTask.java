package unnamed;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.sunflower.im.ad.AdStrings;

public class MaxRewardedTask extends AdTask<MaxRewardedAd> {

    private MaxAd maxAd;
    private String placementId;

    public MaxRewardedTask(MaxRewardedAd ad){
        super(ad);
    }

    public void setMaxAd(MaxAd maxAd){
        this.maxAd = maxAd;
    }

    public void setPlacementId(String value){
        this.placementId = value;
    }

    @Override
    public void show(){
        if(TextUtils.isEmpty(placementId)){
            AppLog.logDebug(AdStrings.get(""), AdStrings.get(""));
            this.ad.showAd();
        }else{
            AppLog.logWarn(AdStrings.get(""), AdStrings.get("") + placementId  + AdStrings.get(""));
            this.ad.showAd(placementId);
        }
    }

    @Override
    protected void destroy(){
        if(ad != null){
            ad.destroy();
        }
        super.destroy();
    }

}
