package com.evtavo.thinkfile.service;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int thinkfile_adas_report = 2131956754;
        public static final int thinkfile_adas_type_0 = 2131956755;
        public static final int thinkfile_adas_type_1 = 2131956756;
        public static final int thinkfile_adas_type_2 = 2131956757;
        public static final int thinkfile_adas_type_3 = 2131956758;
        public static final int thinkfile_all_system_report = 2131956764;
        public static final int thinkfile_data_stream_report = 2131956775;
        public static final int thinkfile_fault_code_report = 2131956791;

        private string() {
        }
    }
}
