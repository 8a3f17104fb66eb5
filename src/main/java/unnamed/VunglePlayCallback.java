/*
 * Plays a Vungle ad for a placement and forwards its play callbacks to a VungleLoader.
 * setPlacementId must be called before play, because play passes the stored id straight to
 * Vungle.playAd, with a default AdConfig and this object as the callback. Click, end, reward and
 * start events go to the loader when it is non-null, and errors go to its onLoadFailed. The
 * remaining callbacks only log or do nothing.
 */
package unnamed;

import com.sunflower.im.ad.AdStrings;
import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VunglePlayCallback implements PlayAdCallback {
	private VungleLoader listener;
	private String placementId;

	public VunglePlayCallback(VungleLoader listener) {
		this.listener = listener;
	}

	public void play() {
		AdConfig config = new AdConfig();
		// placementId is null here if setPlacementId was never called.
		Vungle.playAd(placementId, config, this);
	}

	@Override
	public void creativeId(String creativeId) {
		AppLog.logError(AdStrings.decode(""),
				AdStrings.decode("") + creativeId);
	}

	@Override
	public void onAdClick(String id) {
		if (listener != null) {
			listener.onAdClick(id);
		}
	}

	@Override
	public void onAdEnd(String id) {
		if (listener != null) {
			listener.onAdEnd(id);
		}
	}

	@Override
	public void onAdRewarded(String id) {
		if (listener != null) {
			listener.onAdRewarded(id);
		}
	}

	@Override
	public void onAdStart(String id) {
		if (listener != null) {
			listener.onAdStart(id);
		}
	}

	@Override
	public void onAdViewed(String id) {
		DebugLog.logDebug(AdStrings.decode("") + id);
	}

	@Override
	public void onError(String id, VungleException exception) {
		// Play errors reach the loader through onLoadFailed, the same method used for load
		// failures.
		if (listener != null) {
			listener.onLoadFailed(id, exception);
		}
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public void release() {
	}

	/**
	 * The three-argument onAdEnd does nothing; only the single-argument form reaches the loader.
	 */
	@Override
	public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
	}

	@Override
	public void onAdLeftApplication(String id) {
	}

}
