/*
 * Picks a random flower reward between a base count and an upper count, using fixed percentage
 * bands chosen by the gap between the two counts.
 */
package com.sybelio.library.im_module.utils;

import java.util.Random;

public class RewardRandomHelper {


    /**
     *
     * @param baseCount   基础值，这一级的鲜花数
     * @param upCount    服务器返回的上级的鲜花数
     * @return   返回此次给的鲜花数
     */
    public static int generateProbabilityRand(int baseCount,int upCount) {
        // Gap 0 gives baseCount. Gap 1 splits 50/50 between base and up. Gap 2 gives 15% base, 70%
        // base+1 and 15% up. Gap 3 gives 10/50/30/10 over base, base+1, base+2 and up. Gap 4 gives
        // 5/20/50/20/5 over base to base+3, then up. A larger gap matches no case and returns 0.
        int range = Math.abs(upCount - baseCount);
        int random = new Random().nextInt(100) + 1;   //random = 1~100的随机数
        int reward = 0;
        switch (range){
            case 0 :
                reward = baseCount;
                break;
            case 1 :
                if (random >= 1 && random <= 50) {
                    reward = baseCount;
                } else {
                    reward = upCount;
                }
                break;
            case 2 :
                if (random >= 1 && random <= 15) {
                    reward = baseCount;
                } else if (random >= 16 && random <= 85){
                    reward = baseCount + 1;
                } else {
                    reward = upCount;
                }
                break;
            case 3 :
                if (random >= 1 && random <= 10) {
                    reward = baseCount;
                } else if (random >= 11 && random <= 60){
                    reward = baseCount + 1;
                } else if (random >= 61 && random <= 90){
                    reward = baseCount + 2;
                } else {
                    reward = upCount;
                }
                break;
            case 4 :
                if (random >= 1 && random <= 5) {
                    reward = baseCount;
                } else if (random >= 6 && random <= 25){
                    reward = baseCount + 1;
                } else if (random >= 26 && random <= 75){
                    reward = baseCount + 2;
                } else if (random >= 76 && random <= 95){
                    reward = baseCount + 3;
                }
                else {
                    reward = upCount;
                }

                break;
        }
        return reward;
    }

}
