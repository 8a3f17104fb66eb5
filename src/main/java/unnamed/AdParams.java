/*
 * Fluent holder for one ad event's values: ad-unit id, session id, price, placement, region and
 * network. Each setter stores its value and returns this, so calls can be chained, e.g. new
 * AdParams().setAdUnitId(id).setPrice(0.5). toString joins all six fields with decoded label text
 * between them.
 */
package unnamed;

import com.sunflower.im.ad.AdStrings;

public class AdParams {
    String adUnitId ;
    String sessionId ;
    double price ;

    String placement ;
    String region ;
    String network ;

    public AdParams setAdUnitId( String id ){
        this.adUnitId = id ;
        return this ;
    }
    public AdParams setSessionId( String sessionId ){
        this.sessionId = sessionId ;
        return this ;
    }

    public AdParams setPrice(double price) {
        this.price = price ;
        return this ;
    }

    @Override
    public String toString() {
        // Fields never set print as "null" through string concatenation, and price prints in
        // Java's default double format.
        return AdStrings.decode("") + price + AdStrings.decode("") + adUnitId + "" + AdStrings.decode("") + sessionId + "" +AdStrings.decode("")  + placement + "" +AdStrings.decode("")  + region + "" +AdStrings.decode("")  + network + "";
    }

    public AdParams setPlacement(String placement) {
        this.placement = placement ;
        return this ;
    }

    /**
     * The currency value is stored in the region field, so toString prints it in the region
     * position.
     */
    public AdParams setCurrency(String currency) {
        this.region = currency ;
        return this ;
    }

    public AdParams setNetwork(String network) {
        this.network = network ;
        return this ;
    }
}
