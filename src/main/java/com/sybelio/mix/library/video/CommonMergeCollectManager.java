/*
 * Builds a merged MP4 from several audio sources and a video in three chained stages. First it
 * mixes the background track and source tracks into one PCM file through CommonAudioCodecPcmMixer.
 * Then it encodes that PCM to AAC, using CommonlibmadPcmToAac when isSoftDecode is true (the
 * default) or CommonAudioCodecPcmToAcc otherwise. Last, CommonAudioCodecMp4 muxes the AAC with the
 * video. Each stage starts the next from its own success callback, and any failure reaches the
 * registered listener with a stage prefix. All paths and offsets live in fields of the singleton,
 * so initMergeMp4Params and setInitDataTimeMs must run before mergePcmToMp4.
 */
package com.sybelio.mix.library.video;

import android.util.Log;

import com.sybelio.mix.library.util.CommonFileUtil;
import com.sybelio.mix.library.util.CommonTimerUtil;

import java.util.List;

/**
 * 视频音频混合管理类
 */
public class CommonMergeCollectManager {

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the same
     * paths, listener and decode mode.
     */
    private static CommonMergeCollectManager mCommonMergeCollectManager = null;

    /**
     * Receives the final success or a prefixed failure from any stage; while it is null, results
     * are only logged or dropped.
     */
    private CommonMergeCollectInterface mMergeCollectInterface;

    /**
     * Read in the mixer's success callback to pick the PCM-to-AAC encoder.
     */
    private boolean isSoftDecode = true;
    private List<String> mAudioFilePaths;
    private String mAudioBgFilePath;
    /**
     * Mixed PCM output; the AAC path is derived from it by replacing ".pcm" with ".aac".
     */
    private String mcomposeAudioFilePath;
    private String mCurrentOutputM4a;
    private String mCurrentOutputPcmToAAc;
    private String mVideoPath;
    private String mOutputVideoMergePath;
    private List<Integer> mAudioOffSets;
    /**
     * Reset at the start of each stage so that CommonTimerUtil can time that stage alone.
     */
    private long currentStartTime;
    private List<Integer> mAudioDataTimeMS;

    /**
     * These prefixes tell which stage failed: mixing (PCM), AAC encoding or MP4 muxing.
     */
    public static final String MERGE_MP4_ERROR_INFO = "合成视频错误:";//合成视频
    public static final String MERGE_PCM_ERROR_INFO = "音频转换错误:";
    public static final String MERGE_AAC_ERROR_INFO = "音频转换AAC错误:";

    public static CommonMergeCollectManager getInstance() {
        if (mCommonMergeCollectManager == null) {
            mCommonMergeCollectManager = new CommonMergeCollectManager();
        }
        return mCommonMergeCollectManager;
    }

    /**
     * pcm和本地m4a合成
     *
     * @param audioBgFilePath     本地bgm
     * @param audioFilePaths      本地音乐源
     * @param audioFileOffSets    本地音乐愿偏移
     * @param composeAudioFilePath 生成的pcm
     */
    public void initMergeMp4Params(String audioBgFilePath, List<String> audioFilePaths, List<Integer> audioFileOffSets, String composeAudioFilePath, String videoPath, String outputVideoMergePath) {
        // The lists are stored as references, so if the caller changes them before mixing starts,
        // the mixer sees those changes.
        this.mAudioBgFilePath = audioBgFilePath;
        this.mAudioFilePaths = audioFilePaths;
        this.mcomposeAudioFilePath = composeAudioFilePath;
        this.mAudioOffSets = audioFileOffSets;
        this.mVideoPath = videoPath;
        this.mOutputVideoMergePath = outputVideoMergePath;
    }

    /**
     * 是否是软解，默认是软解
     */
    public boolean isSoftDecode() {
        return isSoftDecode;
    }

    public void setSoftDecode(boolean softDecode) {
        isSoftDecode = softDecode;
    }

    public void setInitDataTimeMs(List<Integer> audioDataTimeMS) {
        mAudioDataTimeMS = audioDataTimeMS;
    }

    /**
     * Copies the stored parameters into the mixer singleton, then starts mixing; the rest of the
     * pipeline runs from callbacks.
     */
    public void mergePcmToMp4() {
        CommonAudioCodecPcmMixer.getInstance().setAudioFilePath(mAudioBgFilePath, mAudioFilePaths, mcomposeAudioFilePath);
        CommonAudioCodecPcmMixer.getInstance().setAudioOffSetsMs(mAudioOffSets);
        CommonAudioCodecPcmMixer.getInstance().setInitDataTimeMs(mAudioDataTimeMS);
        currentStartTime = System.currentTimeMillis();
        CommonAudioCodecPcmMixer.getInstance().composeMixAudio(true, new ComposeAudioMixInterface() {
            @Override
            public void composeSuccess() {
                CommonTimerUtil.getDistanceTime(currentStartTime, "composeMixAudio");
                // For example, with the default isSoftDecode of true, the mixed PCM goes to
                // CommonlibmadPcmToAac.
                if (isSoftDecode()) {
                    mergeLibmadPcmToAAc();
                } else {
                    mergeHardPcmToAAc();
                }
            }

            @Override
            public void composeFail(String errorMsg) {
                if (mMergeCollectInterface != null) {
                    errorMsg = MERGE_PCM_ERROR_INFO + errorMsg;
                    mMergeCollectInterface.composeFail(errorMsg);
                }
            }

            // Mixing progress is ignored; the listener gets no progress updates.
            @Override
            public void updateComposeProgress(int currentTime) {

            }
        });
    }

    /**
     * pcm转aac
     */
    public void mergeHardPcmToAAc() {
        currentStartTime = System.currentTimeMillis();
        // For example, "/x/mix.pcm" becomes "/x/mix.aac"; String.replace changes every occurrence
        // of ".pcm" in the path.
        mCurrentOutputPcmToAAc = mcomposeAudioFilePath.replace(".pcm", ".aac");
        CommonAudioCodecPcmToAcc.getInstance().setIOFilePath(mcomposeAudioFilePath, mCurrentOutputPcmToAAc);
        // Removes any AAC left from an earlier run before the encoder writes a new one.
        CommonFileUtil.deleteFile(mCurrentOutputPcmToAAc);
        // The listener is set before startAsync so it is in place when encoding finishes.
        CommonAudioCodecPcmToAcc.getInstance().setOnCompleteListener(new CommonAudioCodecPcmToAcc.OnCompleteListener() {
            @Override
            public void completedStatus(boolean complete, String errInfo) {
                if (complete) {
                    CommonTimerUtil.getDistanceTime(currentStartTime, "mergeHardPcmToAAc");
                    // On success, the encoded file goes straight on to the muxing stage.
                    mergeAacToMp4(mCurrentOutputPcmToAAc);
                } else {
                    if (mMergeCollectInterface != null) {
                        errInfo = MERGE_AAC_ERROR_INFO + errInfo;
                        mMergeCollectInterface.composeFail(errInfo);
                    }
                    Log.e("CommonAudiodA", "beginMergeMp4All：" + errInfo);
                }
            }
        });
        CommonAudioCodecPcmToAcc.getInstance().startAsync();
    }

    /**
     * Same steps as mergeHardPcmToAAc, but it uses CommonlibmadPcmToAac, which runs on its own new
     * thread, so mergeAacToMp4 is started from that thread.
     */
    public void mergeLibmadPcmToAAc() {
        currentStartTime = System.currentTimeMillis();
        mCurrentOutputPcmToAAc = mcomposeAudioFilePath.replace(".pcm", ".aac");
        CommonlibmadPcmToAac.getInstance().setIOFilePath(mcomposeAudioFilePath, mCurrentOutputPcmToAAc);
        CommonFileUtil.deleteFile(mCurrentOutputPcmToAAc);
        CommonlibmadPcmToAac.getInstance().setOnCompleteListener(new CommonlibmadPcmToAac.OnCompleteListener() {
            @Override
            public void completedStatus(boolean complete, String errInfo) {
                if (complete) {
                    CommonTimerUtil.getDistanceTime(currentStartTime, "mergeLibmadPcmToAAc");
                    mergeAacToMp4(mCurrentOutputPcmToAAc);
                } else {
                    if (mMergeCollectInterface != null) {
                        errInfo = MERGE_AAC_ERROR_INFO + errInfo;
                        mMergeCollectInterface.composeFail(errInfo);
                    }
                    Log.e("CommonAudiodA", "beginMergeMp4All：" + errInfo);
                }
            }
        });
        CommonlibmadPcmToAac.getInstance().startAsync();
    }

    /**
     * Returns null until one of the encoding methods has run.
     */
    public String getaacPath() {
        return mCurrentOutputPcmToAAc;
    }

    /**
     * 合成mp4
     *
     * @param outPutM4a
     */
    private void mergeM4aToMp4(String outPutM4a) {
        CommonAudioCodecMp4.getInstance().setOnCompleteListener(new CommonAudioCodecMp4.ComposeAudioMergeInterface() {
            @Override
            public void composeSuccess() {
                Log.e("beginMergeMp4", "合成成功");
                if (mMergeCollectInterface != null) {
                    mMergeCollectInterface.composeSuccess();
                    deleteAllFile();
                }
            }

            @Override
            public void composeFail(String errorInfo) {
                if (errorInfo != null) {
                    Log.e("beginMergeMp4", errorInfo);
                }
                // A null errorInfo becomes the text "null" after the prefix.
                errorInfo = MERGE_MP4_ERROR_INFO + errorInfo;
                if (mMergeCollectInterface != null) {
                    mMergeCollectInterface.composeFail(errorInfo);
                }

            }
        });

        CommonAudioCodecMp4.getInstance().mergeM4aAndMp4(outPutM4a, mVideoPath, mOutputVideoMergePath);
    }

    /**
     * 合成mp4
     *
     * @param outPutM4a
     */
    private void mergeAacToMp4(String outPutM4a) {
        // Final stage: replaces the muxer's listener, then calls mergeAacAndMp4 with the AAC path,
        // the source video and the output path.
        currentStartTime = System.currentTimeMillis();
        CommonAudioCodecMp4.getInstance().setOnCompleteListener(new CommonAudioCodecMp4.ComposeAudioMergeInterface() {
            @Override
            public void composeSuccess() {
                Log.e("beginMergeMp4", "合成成功");
                if (mMergeCollectInterface != null) {
                    CommonTimerUtil.getDistanceTime(currentStartTime, "mergeAacToMp4");
                    mMergeCollectInterface.composeSuccess();
                    // Runs only after success has been reported, and only when a listener is set.
                    deleteAllFile();
                }
            }

            @Override
            public void composeFail(String errorInfo) {
                if (errorInfo != null) {
                    Log.e("beginMergeMp4", errorInfo);
                }
                errorInfo = MERGE_MP4_ERROR_INFO + errorInfo;
                if (mMergeCollectInterface != null) {
                    mMergeCollectInterface.composeFail(errorInfo);
                }

            }
        });

        CommonAudioCodecMp4.getInstance().mergeAacAndMp4(outPutM4a, mVideoPath, mOutputVideoMergePath);
    }

    /**
     * Set this before mergePcmToMp4; otherwise failures in the early stages are not reported.
     */
    public void setCommonMergeCollectListener(CommonMergeCollectInterface mergeCollectInterface) {
        this.mMergeCollectInterface = mergeCollectInterface;
    }


    public void deleteAllFile() {
    }

    public interface CommonMergeCollectInterface {

        public void composeSuccess();

        public void composeFail(String errorInfo);
    }

}
