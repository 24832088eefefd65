package cn.com.pelribex.kvstv.model.log;

/**
 * Today's log upload count: day (yyyyMMdd) and how many uploads were made on it.
 */
public class FeedBack {
    private String day;
    private int time;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
