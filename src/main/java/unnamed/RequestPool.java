/*
 * Pools ready ad objects in buckets keyed by group id and picks one for a requesting controller.
 * find refreshes the buckets for the controller's primary and secondary group ids from the cached
 * config. While doing so, it moves matching ready ads out of the shared style cache and into the
 * buckets. It then searches the primary bucket and falls back to the secondary one. Within a
 * bucket, the ad with the lowest priority number that passes the availability and style filters
 * wins.
 */
package unnamed;

import com.im.fox.ad.style.Style;
import com.sunflower.im.business.BusinessStrings;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告请求池
 */

public class RequestPool {
    private static final String logTag = BusinessStrings.decode("");
    /**
     * 请求池
     */
    private HashMap<Integer, CopyOnWriteArrayList<AdController3>> buckets = new HashMap<>();

    /**
     * find best value
     */
    private AdController3 findBest(int weight, AdController2 adController, boolean checkAvailable) {

        // Starting at the maximum int lets the first ad that passes the filters become the target,
        // unless its own priority is Integer.MAX_VALUE, since the comparison is strictly
        // less-than.
        int targetPriority = Integer.MAX_VALUE;
        AdController3 targetAd = null;

        Set<Style> allowedStyles = adController.getConfig().adRecord.styles;
        Set<Style> blockedStyles = adController.getConfig().adRecord.excludedStyles;

        CopyOnWriteArrayList<AdController3> ads = buckets.get(weight);
        if (ads == null || ads.isEmpty()) {
            //find empty, return null
            return null;
        }

        for (AdController3 ad : ads) {
            if (ad != null) {
                Style style = ad.getStyle();
                if (checkAvailable && !ad.isAvailable()) {
                    continue;
                }

                int priority = ad.getAdData().getPriority();

                // A null or empty excluded set blocks nothing; a non-empty one drops any ad whose
                // style it contains, and exclusion is checked before the allow list.
                if (blockedStyles != null && blockedStyles.size() > 0) {
                    if (blockedStyles.contains(style)) {
                        adController.log(BusinessStrings.decode("")
                                + style + BusinessStrings.decode("") + priority);
                        continue;
                    }
                }

                // A non-empty allowed set acts as a whitelist, while a null or empty set lets
                // every style through.
                if (allowedStyles != null && allowedStyles.size() > 0) {
                    if (!allowedStyles.contains(style)) {
                        adController.log(BusinessStrings.decode("")
                                + style);
                        continue;
                    }
                }

                // Strict less-than keeps the earlier ad on ties; for example, priorities 3, 1, 1
                // select the second ad.
                if (priority < targetPriority) {
                    adController.log(BusinessStrings.decode("")
                            + ad.getStyle().getName() + BusinessStrings.decode("") + priority);

                    targetAd = ad;
                    targetPriority = priority;
                } else {
                    adController.log(BusinessStrings.decode("") + targetPriority + BusinessStrings.decode("")
                            + ad.getStyle().getName() + BusinessStrings.decode("") + priority + BusinessStrings.decode(""));
                }
            }
        }

        return targetAd;
    }

    private void loadBucket(int weight, AdController2 adController) {
        // Nothing is loaded when no config is cached for this group id.
        AdResponse config = ConfigCache.getInstance().get(weight);
        if (config != null) {
            log(BusinessStrings.decode("") + weight + BusinessStrings.decode(""));
            fillBucket(adController, config);
        }
    }

    private void fillBucket(AdController2 adController, AdResponse config) {
        StyleAdCache adCache = StyleAdCache.getInstance();
        adCache.clearAll();

        // Returns without touching the buckets when the style cache holds no ads after clearAll.
        if (adCache.getAds() == null || adCache.getAds().size() == 0) {
            log(BusinessStrings.decode(""));
            return;
        }
        List<AdConfig3> allAds = config.getAllAds();
        for (AdConfig3 np : allAds) {
            // Each configured ad with a ready cached match on style and title is moved from the
            // style cache into its group's bucket, so it is held in one place only.
            AdController3 adCl = adCache.getReadyAd(np.getStyle(), np.getTitle());
            if (adCl != null) {
                log(BusinessStrings.decode("") + adCl.getStyle() + BusinessStrings.decode("") + np.getTitle());
                adCache.remove(adCl);
                add(adCl);
            }
        }
    }

    private void log(String message) {
        AppLog.logDebug(logTag, message);
    }

    public AdController3 get(AdController2 adController) {
        return find(adController, true);
    }

    public boolean remove(AdController2 adController, AdController3 ad) {
        if (adController == null) {
            return false;
        }

        int weight = adController.getConfig().adRecord.groupId;
        int weight2 = adController.getConfig().adRecord.secondGroupId;

        // Looks in the primary group's bucket first, then in the secondary one; removal stops at
        // the first bucket that holds the ad.
        CopyOnWriteArrayList<AdController3> ads = buckets.get(weight);
        if (ads != null && ads.isEmpty() == false && ads.contains(ad)) {
            return ads.remove(ad);
        }
        ads = buckets.get(weight2);
        if (ads != null && ads.isEmpty() == false && ads.contains(ad)) {
            return ads.remove(ad);
        }

        return false;

    }

    public void clearAll(AdController2 adController) {
        int weight = adController.getConfig().adRecord.groupId;
        int weight2 = adController.getConfig().adRecord.secondGroupId;


        CopyOnWriteArrayList<AdController3> ads = buckets.get(weight);
        if (ads != null && ads.isEmpty() == false) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so removing during the loop skips
            // no element. Available ads stay, unavailable ones are released and removed, and null
            // entries are removed without a release.
            for (AdController3 ad : ads) {
                if (ad != null) {
                    if (ad.isAvailable()) {
                        continue;
                    }
                    ad.release();
                }
                ads.remove(ad);
            }
        }

        ads = buckets.get(weight2);
        if (ads != null && ads.isEmpty() == false) {
            for (AdController3 ad : ads) {
                if (ad != null) {
                    if (ad.isAvailable()) {
                        continue;
                    }
                    ad.release();
                }
                ads.remove(ad);
            }
        }

    }

    public void add(AdController3 ad) {
        if (ad == null) {
            return;
        }

        // The bucket comes from the ad's own group id and is created on first use; an ad equal to
        // one already in the bucket is not added again.
        int weight = ad.getGroupId();

        CopyOnWriteArrayList<AdController3> ads = buckets.get(weight);
        if (ads == null) {
            ads = new CopyOnWriteArrayList<>();
            buckets.put(weight, ads);
        }
        if (!ads.contains(ad)) {
            ads.add(ad);
        }

    }

    public AdController3 find(AdController2 adController, boolean checkAvailable) {
        if (adController == null) {
            return null;
        }

        int weight = adController.getConfig().adRecord.groupId;
        int weight2 = adController.getConfig().adRecord.secondGroupId;


        // Both buckets are refreshed before searching; when the two ids are equal, that bucket is
        // loaded and searched only once.
        loadBucket(weight, adController);

        if (weight != weight2) {
            loadBucket(weight2, adController);
        }

        log(BusinessStrings.decode("") + weight + BusinessStrings.decode(""));
        AdController3 targetAd = findBest(weight, adController, checkAvailable);
        if (targetAd != null) {
            log(BusinessStrings.decode("") + weight + BusinessStrings.decode("") + targetAd.getStyle());
            return targetAd;
        } else if (weight != weight2) {
            log(BusinessStrings.decode("") + weight2 + BusinessStrings.decode(""));
            targetAd = findBest(weight2, adController, checkAvailable);
            if (targetAd != null) {
                log(BusinessStrings.decode("") + weight2 + BusinessStrings.decode("") + targetAd.getStyle());
                return targetAd;
            }
        }

        return null;
    }

    public int size(AdController2 adController) {
        if (adController == null) {
            return 0;
        }
        int weight = adController.getConfig().adRecord.groupId;
        int weight2 = adController.getConfig().adRecord.secondGroupId;


        // When both ids are equal, the same bucket is counted twice; for example, a bucket of 3
        // ads yields 6.
        int count = 0;
        CopyOnWriteArrayList<AdController3> ads = buckets.get(weight);
        if (ads != null && ads.isEmpty() == false) {
            count += ads.size();
        }

        ads = buckets.get(weight2);
        if (ads != null && ads.isEmpty() == false) {
            count += ads.size();
        }

        return count;
    }

}
