package com.dralaza.caslot;

/**
 * Integer IDs of XML resources; each packs package 0x7f, type 0x15 and an entry index, so
 * 0x7f15000d is entry 13.
 */
public final class R$xml {
  public static final int bapterah = 0x7f150000;

  public static final int bapteroa = 0x7f150001;

  public static final int baptersa = 0x7f150002;

  public static final int baptersya = 0x7f150003;

  public static final int baptersyda = 0x7f150004;

  public static final int full_backup_content_merger = 0x7f150005;

  public static final int image_share_filepaths = 0x7f150006;

  public static final int keep = 0x7f150007;

  public static final int network_security_config = 0x7f150008;

  public static final int standalone_badge = 0x7f150009;

  public static final int standalone_badge_gravity_bottom_end = 0x7f15000a;

  public static final int standalone_badge_gravity_bottom_start = 0x7f15000b;

  public static final int standalone_badge_gravity_top_start = 0x7f15000c;

  public static final int standalone_badge_offset = 0x7f15000d;

  /**
   * Private so this constant holder is never instantiated.
   */
  private R$xml() {}
}
