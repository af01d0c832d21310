package com.birbit.android.jobqueue;

public final class R {
  private R() {}

  public static final class id {
    public static final int auto=0x7f0b0087;
    public static final int none=0x7f0b08ee;
    public static final int standard=0x7f0b0b4a;

    private id() {}
  }

  public static final class integer {
    public static final int google_play_services_version=0x7f0c0043;

    private integer() {}
  }

  public static final class string {
    public static final int common_google_play_services_unknown_issue=0x7f130521;

    private string() {}
  }
}
