/*
 * Builds a fixed list of 17 sample item beans with made-up names and prices, next to a constant
 * switch that is set to false.
 */
package cn.com.pelribex.kvstv.demo;

import cn.com.pelribex.kvstv.model.socket.bean.TvItemBean;

import java.util.ArrayList;
import java.util.List;

public class DemoProvider {

    public static final boolean isDemo = false;

    public static List<TvItemBean> getItemList() {

        String[] titles = {"水煮鱼", "红烧狮子头", "糖醋里脊", "土豆焖牛肉", "可口可乐", "鲜榨橙汁", "花生米（糖醋口味）", "银耳汤", "番茄牛腩", "口水鸡", "盐水鸭", "每天一份吃不腻的极品烤鸭", "瘦身沙拉", "冰淇淋吐司", "皮蛋豆腐", "爆汁鱿鱼"};

        List<TvItemBean> itemBeanList = new ArrayList<>();
        // There are seventeen items but sixteen titles, so i % titles.length wraps and item 16
        // reuses title 0. Every third item (0, 3, 6…) is a member item. Item 2 gets a member price
        // of (2+1)/2f = 1.5, shown as "会员价 1.5元/份", and a single price of "3元/份".
        for (int i = 0; i < 17; i++) {
            TvItemBean bean = new TvItemBean();
            bean.setId("" + i);
            bean.setLeft("" + i);
            bean.setMember(i % 3 == 0);
            bean.setMemberPrice("会员价 " + (i + 1) / 2f + "元/份");
            bean.setSingle((i + 1) + "元/份");
            bean.setSizeId("" + i);
            bean.setName(titles[i % titles.length]);
            itemBeanList.add(bean);
        }
        return itemBeanList;
    }


}
