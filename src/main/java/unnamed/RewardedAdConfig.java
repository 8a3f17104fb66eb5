package unnamed;

/** The SCAR rewarded ad (type only: RewardedAdHandler keeps it). */
public class RewardedAdConfig {
}
