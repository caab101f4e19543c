package com.privozo.download;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int file_paths = 0x7F0F0000;

        private xml() {
        }
    }
}
