package unnamed;

/** Load listener of the SCAR ad copies (type only: no copy calls it). */
public interface AdEventListener2 {
}
