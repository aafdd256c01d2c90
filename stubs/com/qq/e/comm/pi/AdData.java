// Stand-in for the Tencent ad SDK's AdData: facts about a loaded feed ad.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();

    int getECPM();

    String getECPMLevel();

    int getVideoDuration();
}
