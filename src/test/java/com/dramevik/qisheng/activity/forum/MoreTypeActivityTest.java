/*
 * Walks the sub-category flow for type 1 and pId 1. The category screen lists five tag names in a
 * fixed order. Tapping the second tag starts the tag's post list with that tag id. The post list
 * shows the tag name as its title and the two posts that carry it, and tapping the first post must
 * open details for askId 7. Each screen is built from the intent the previous one started, so only
 * intent extras link them.
 */
package com.dramevik.qisheng.activity.forum;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.StandIn;
import com.dramevik.qisheng.bean.home.ClassifyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dramevik.qisheng.Ui.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoreTypeActivityTest {

    @Before
    public void setUp() {
        Forum.start();
    }

    @Test
    public void browsesASubCategory() {
        Intent i = new Intent().putExtra("type", 1).putExtra("pId", 1);
        MoreTypeActivity act = Robolectric.buildActivity(MoreTypeActivity.class, i).setup().get();
        ListView types = (ListView) act.findViewById(R.id.listView);
        // The adapter is set only once the tag list has loaded, so a null adapter means the data
        // is not there yet.
        StandIn.await(() -> types.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int k = 0; k < types.getAdapter().getCount(); k++) {
            names.add(((ClassifyBean.DataBean.TagListBean) types.getAdapter().getItem(k)).getTag_name());
        }
        assertEquals(Arrays.asList("每周风向", "亲子沟通", "学习习惯", "心理健康", "升学规划"), names);
        // Position 1 is the second tag, 亲子沟通. Its id is 2, and it must travel as the String extra
        // "tagId", not as an int.
        types.performItemClick(null, 1, 1);
        Intent next = next(HomeLifeActivity.class);
        assertEquals("2", next.getStringExtra("tagId"));

        HomeLifeActivity life = Robolectric.buildActivity(HomeLifeActivity.class, next).setup().get();
        RecyclerView list = rv(life, R.id.recyclerView);
        // Waits for the tag's two posts to load before it checks the title bar and the rows.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("亲子沟通", text(life, R.id.title));
        assertEquals(Arrays.asList("二胎家庭如何平衡两个孩子", "孩子不愿意说学校里的事怎么办"), texts(list, R.id.title));
        // Row 0 is 二胎家庭如何平衡两个孩子, so its click must start details carrying askId 7.
        click(row(list, 0));
        assertEquals(7, next().getIntExtra("askId", 0));
    }
}
