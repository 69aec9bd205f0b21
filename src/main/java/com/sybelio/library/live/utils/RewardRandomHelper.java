/*
 * Picks a random integer from min to max, weighted toward the middle of the range, for gaps of up
 * to four.
 */
package com.sybelio.library.live.utils;

import java.util.Random;

public class RewardRandomHelper {
    /**
     * 根据随机数与挂数，用概率模型概率取值
     * @param min 右挂数
     * @param max 左挂数
     * @return 差值超过4时返回0
     */
    public static int generateProbabilityRand(int min, int max){
        int rand = Math.abs(max - min);
        int data = 0;
        //产生1~100的随机数
        Random random = new Random();
        int a = random.nextInt(100) + 1;
        // a is uniform over 1–100, so each branch's width is its percentage. A gap of 1 gives
        // 50/50, a gap of 2 gives 15/70/15, a gap of 3 gives 10/50/30/10, and a gap of 4 gives
        // 5/20/50/20/5. For min 2 and max 5, a = 40 gives 3. A larger gap matches no case, so data
        // stays 0.
        switch (rand){
            //左挂数与右挂数相等
            case 0:
                data = min;
                break;
            case 1:
                if(a >= 1 && a <= 50)
                    data = min;
                else
                    data = max;
                break;
            case 2:
                if(a >= 1 && a <= 15)
                    data = min;
                else if(a >= 16 && a <= 85)
                    data = min + 1;
                else
                    data = max;
                break;
            case 3:
                if(a >= 1 && a <= 10)
                    data = min;
                else if(a >= 11 && a <= 60)
                    data = min + 1;
                else if(a >= 61 && a <= 90)
                    data = min + 2;
                else
                    data = max;
                break;
            case 4:
                if(a >= 1 && a <= 5)
                    data = min;
                else if(a >= 6 && a <= 25)
                    data = min + 1;
                else if(a >= 26 && a <= 75)
                    data = min + 2;
                else if(a >= 76 && a <= 95)
                    data = min + 3;
                else
                    data = max;
                break;
        }
        return data;
    }
}
