// Stand-in for the TakePhoto library's CompressConfig: the compression settings the app passes.
// The stand-in TakePhotoImpl does not compress, so the values are accepted and not kept.
package com.jph.takephoto.compress;

public class CompressConfig {

    public static class Builder {
        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
