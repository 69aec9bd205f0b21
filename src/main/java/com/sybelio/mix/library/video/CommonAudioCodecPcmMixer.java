/*
 * Mixes one background PCM file with a list of clip PCM files into a single PCM output, working in
 * 512-byte blocks. For each clip in order, it first copies background alone for the clip's offset.
 * It then mixes clip and background sample by sample with the two weights until the clip ends or
 * reaches its set length plus a margin. If the clip fell short, background fills the gap. After
 * the last clip the rest of the background is copied. The setters only store references, so
 * offsets and durations need an entry for every clip path before composeMixAudio runs.
 */
package com.sybelio.mix.library.video;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sybelio.mix.library.util.CommonAudioContent;
import com.sybelio.mix.library.util.CommonFileUtil;
import com.sybelio.mix.library.util.CommonMixFunction;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

// 音频混合类
// 主要是把多个已经转换成PCM音频的文件，混合成一个音频文件
public class CommonAudioCodecPcmMixer {

    /**
     * Scales background samples, both alone and in the mix; secondAudioWeight scales clip samples.
     */
    private float firstAudioWeight = 0.3f;
    private float secondAudioWeight = 0.7f;

    private String mAudioBgFilePath;
    private String mcomposeAudioFilePath;
    private List<String> mAudioFilePaths;
    /**
     * Indexed like mAudioFilePaths; each ms value is multiplied by
     * CommonAudioContent.RecordDataNumberInOneMS to get a byte count.
     */
    private List<Integer> mAudioDataTimeMS;
    private List<Integer> mAudioOffSetsTimeMs;

    private static CommonAudioCodecPcmMixer mAudioCodecPcmMixer;

    public static CommonAudioCodecPcmMixer getInstance() {
        if (mAudioCodecPcmMixer == null) {
            mAudioCodecPcmMixer = new CommonAudioCodecPcmMixer();
        }
        return mAudioCodecPcmMixer;
    }

    public void setAudioFilePath(String audioBgFilePath, List<String> audioFilePaths, String composeFilePath) {
        mAudioFilePaths = audioFilePaths;
        mAudioBgFilePath = audioBgFilePath;
        mcomposeAudioFilePath = composeFilePath;
    }

    // 设置每段音频在背景音频中的偏移时间(ms)
    public void setAudioOffSetsMs(List<Integer> offsets) {
        mAudioOffSetsTimeMs = offsets;
    }


    // 设置每段音频的时长(ms)
    public void setInitDataTimeMs(List<Integer> dataTimes) {
        mAudioDataTimeMS = dataTimes;
    }

    // 设置两路音频的混合权重
    public void setAuidoParamInfo(float firstWeight, float secondWeight) {
        firstAudioWeight = firstWeight;
        secondAudioWeight = secondWeight;
    }

    public void composeMixAudio(final boolean isShow, final ComposeAudioMixInterface composeAudioInterface) {
        long currentTime = System.currentTimeMillis();

        // A 512-byte block holds at most 256 two-byte samples, which is why notifyData has 256
        // entries.
        byte[] firstAuidoData = new byte[512];
        byte[] secondAuidoData = new byte[512];
        // Use short
        short[] notifyData = new short[256];

        // Tied to the main looper so composeSuccess runs on the main thread whatever thread calls
        // this; composeFail is called directly on the calling thread.
        final Handler mHandler = new Handler(Looper.getMainLooper());

        FileInputStream pcmBgIs = CommonFileUtil.getFileInputStreamFromFile(mAudioBgFilePath);
        FileOutputStream mixOs = CommonFileUtil.getFileOutputStreamFromFile(mcomposeAudioFilePath);
        FileInputStream pcmBg2 = null;
        try {
            // Set to 1 once the background read returns end of stream; every loop checks it, so
            // clips left after that point are skipped.
            int bgEnd = 0;
            if(mAudioFilePaths != null && mAudioBgFilePath.length() != 0){
                for(int i=0;i<mAudioFilePaths.size();i++){

                    String auidoPath = mAudioFilePaths.get(i);
                    // The offset counts bytes from where the previous clip's mixing and padding
                    // ended, because the background stream keeps its position across clips.
                    // Example: offsets 1000 and 500 place the second clip 500 ms after the first
                    // clip's span, not 500 ms into the background.
                    int samplebuffersize = mAudioOffSetsTimeMs.get(i) * CommonAudioContent.RecordDataNumberInOneMS;
                    long  survivalOffSetTimeBytes = mAudioDataTimeMS.get(i) * CommonAudioContent.RecordDataNumberInOneMS;
                    pcmBg2 = CommonFileUtil.getFileInputStreamFromFile(auidoPath);

                    while(bgEnd == 0){
                        // Copies background alone until the offset's bytes are used up or the
                        // background read returns nothing; an offset of 0 skips this step.
                        if(samplebuffersize > 0){
                            int length = pcmBgIs.read(firstAuidoData);
                            int pack_size = length / 2;
                            for(int j = 0;j < pack_size;j++){
                                int ii = j * 2;
                                notifyData[j] = (short) (CommonMixFunction.GetShort(firstAuidoData[ii],firstAuidoData[ii+1],false) * firstAudioWeight);
                            }
                            samplebuffersize -= length;

                            if(pack_size > 0){
                                byte []mixBytes  = CommonMixFunction.GetByteBuffer(notifyData,false);
                                mixOs.write(mixBytes,0,mixBytes.length);
                            }
                            if(samplebuffersize <= 0 || length <= 0){
                                break;
                            }
                        } else{
                            break;
                        }
                    }

                    long survivalTimeBytes = 0;

                    // 第二路音频读完或达到时长边界后结束混合
                    boolean isFinishLeft = false;

                    // Each pass reads one clip block and one background block. The loop ends after
                    // the pass where the clip hits end of stream or its byte count reaches the set
                    // length plus 50 × RecordDataNumberInOneMS. The block that trips either test
                    // is still mixed and written.
                    while (bgEnd == 0 && !isFinishLeft){
                        int secondRead = pcmBg2.read(secondAuidoData);

                        // p2数据长度小于0，则left已读到底部
                        if(secondRead < 0) isFinishLeft = true;
                        if(secondRead >= 0) survivalTimeBytes += secondRead;
                        if(survivalTimeBytes >= survivalOffSetTimeBytes + (CommonAudioContent.RecordDataNumberInOneMS * 50)){
                            isFinishLeft = true;
                        }

                        //read main
                        int mainRead = pcmBgIs.read(firstAuidoData);
                        //最小数字节长度
                        int minDataLength = Math.min(mainRead,secondRead);
                        //最大字节长度
                        int maxDataLength = Math.max(mainRead,secondRead);

                        //p1数据
                        if(mainRead < 0) {
                            bgEnd = 1;
                        }

                        //按最小长度对两路数据加权混合
                        int index = 0;
                        // Mixes only over the bytes both reads share. When either read returns -1,
                        // minDataLength/2 is 0 in integer division, so nothing is mixed.
                        for (index = 0; index < minDataLength / 2; index++){
                            int iFirst = index * 2;
                            int iSecond = iFirst + 1;
                            int sharedBuffIndex = index;
                            notifyData[sharedBuffIndex] = CommonMixFunction.WeightShort(
                                    firstAuidoData[iFirst],
                                    firstAuidoData[iSecond],
                                    secondAuidoData[iFirst],
                                    secondAuidoData[iSecond],
                                    firstAudioWeight,
                                    secondAudioWeight,
                                    false);

                        }

                        //p1p2数据不等
                        if(mainRead != secondRead){
                            //数据区域段【1区】结束时间点 段数据生成
                            if (mainRead > secondRead) {
                                // The longer read's tail is written from that stream alone, at its
                                // own weight. Example: background 512 bytes and clip 300 mixes
                                // samples 0 to 149, and 150 to 255 carry background only.
                                // Background at end (-1) with clip 300 gives clip-only samples 0
                                // to 149.
                                for (index = minDataLength / 2; index < maxDataLength / 2; index++){
                                    int sharedBuffIndex = index;
                                    int firstElement = sharedBuffIndex * 2;
                                    int secondElement = firstElement + 1;

                                    notifyData[sharedBuffIndex] = (short) (CommonMixFunction.GetShort(
                                            firstAuidoData[firstElement],
                                            firstAuidoData[secondElement],
                                            false
                                    ) * firstAudioWeight);
                                }
                            }
                            //数据区域段【2区】结束时间点 段数据生成
                            else {
                                for (index = minDataLength / 2; index < maxDataLength / 2; index++){
                                    int sharedBuffIndex = index;
                                    int firstElement = sharedBuffIndex * 2;
                                    int secondElement = firstElement + 1;
                                    notifyData[sharedBuffIndex] = (short) (CommonMixFunction.GetShort(
                                            secondAuidoData[firstElement],
                                            secondAuidoData[firstElement + 1],
                                            false) * secondAudioWeight);
                                }
                            }
                        }

                        if(maxDataLength > 0){
                            byte []mixBytes = CommonMixFunction.GetByteBuffer(notifyData, false);
                            // The block grows the output by the longer read, rounded down to whole
                            // samples.
                            mixOs.write(mixBytes,0,(maxDataLength / 2) * 2);
                        }
                    }


                    // The clip's set length minus the bytes read from it; this goes negative when
                    // the margin overran it. Background fills the gap only if it is at least 50 ×
                    // RecordDataNumberInOneMS, so a smaller gap is left unfilled.
                    long distanceTimeOffset = survivalOffSetTimeBytes - survivalTimeBytes;
                    //第二路音频短于设定时长时，用背景音频补足剩余时长
                    while (bgEnd == 0 && isFinishLeft && distanceTimeOffset >= CommonAudioContent.RecordDataNumberInOneMS * 50){
                        //read main audio
                        int length = pcmBgIs.read(firstAuidoData);
                        int pack_size = length / 2;

                        for(int j = 0;j < pack_size;j++){
                            int ii = j * 2;
                            notifyData[j] = (short) (CommonMixFunction.GetShort(firstAuidoData[ii],firstAuidoData[ii+1],false) * firstAudioWeight);
                        }
                        distanceTimeOffset -= length;
                        if(pack_size > 0){
                            byte []mixBytes  = CommonMixFunction.GetByteBuffer(notifyData,false);
                            mixOs.write(mixBytes,0,pack_size * 2);
                        }
                        if(distanceTimeOffset <= 0 || length <= 0){
                            break;
                        }
                    }

                    // Each clip stream is closed before the next opens; the background stream
                    // stays open across all clips.
                    if(pcmBg2 != null){
                        pcmBg2.close();
                    }

                }

            }

            //写出剩余的背景音频
            while (bgEnd == 0){
                // p1 [不含右]
                int length = pcmBgIs.read(firstAuidoData);
                // After the clips, the remaining background is copied alone at firstAudioWeight
                // until its end.
                int pack_size = length / 2;

                if (length < 0) {
                    break;
                }
                else{
                    for(int j=0;j < pack_size;j++){
                        //第一音轨乘以权重
                        int ii = j * 2;
                        notifyData[j] = (short) (CommonMixFunction.GetShort(firstAuidoData[ii],firstAuidoData[ii+1], false) * firstAudioWeight);
                    }
                }


                if(pack_size > 0){
                    byte []mixBytes = CommonMixFunction.GetByteBuffer(notifyData, false);
                    mixOs.write(mixBytes,0,pack_size * 2);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            if (composeAudioInterface != null) {
                composeAudioInterface.composeFail(ex.getMessage());
            }
            return;
        } catch (Exception ex) {
            ex.getMessage();
            if (composeAudioInterface != null) {
                composeAudioInterface.composeFail(ex.getMessage());
            }
            return;
        }
        try {
            try {
                // The output is closed before success is posted, so the file is complete when
                // composeSuccess runs.
                mixOs.close();
                pcmBgIs.close();
            } catch (IOException ex) {
                Log.e("关闭合成输入音频流异常",ex.getMessage());
            }
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (composeAudioInterface != null) {
                        composeAudioInterface.composeSuccess();
                    }
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
            if (composeAudioInterface != null) {
                composeAudioInterface.composeFail(ex.getMessage());
            }
        }
    }
}
