/*
 * Shows a two-pane category browser built from a JSON string held in the class: a left list of
 * module titles and a right list with one row per module. initUi parses the string with Gson and
 * copies each module's title into menuList and the module itself into homeList in the same order,
 * so index i means the same module in both lists. Tapping a left entry highlights it and scrolls
 * the right list so that module's row sits at the top. Scrolling the right list by hand works the
 * other way, moving the highlight and the header text to whichever row is first visible. The
 * fields isClickMenu and chosePosition carry a tap over to the next scroll callback so the two
 * directions do not override each other.
 */
package com.peldavik.hmfsocial.module.mall;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.mall.adapter.CategoryChildAdapter;
import com.peldavik.hmfsocial.module.mall.adapter.CategoryHomeAdapter;
import com.peldavik.hmfsocial.module.mall.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this activity under this path string, so other code opens it by path rather
 * than by class reference. Changing the string means every caller that navigates with the old path
 * no longer reaches this screen.
 */
@Route(path = "/mall/all/categories")
public class AllCategoriesActivity extends BaseTopBarActivity {
    /**
     * Left-hand list with one row per module title. ButterKnife fills it from the view with id
     * rv_menu when onCreate binds the activity, and it is null before that. initUi dereferences it
     * at once, so binding must already have happened when initUi runs.
     */
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    /**
     * Right-hand list holding whole module objects, one row each. Its adapter positions must match
     * indices in menuList, because onScrolled looks up the header text with the first visible
     * position of this list.
     */
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    /**
     * Module titles in JSON order. They are the data of the left adapter and also the lookup table
     * for the header text in onScrolled. initUi appends to this list without clearing it, so it
     * must run only once per instance. A second run would list every title twice and break the
     * index match with the right list.
     */
    private List<String> menuList=new ArrayList<>();
    /**
     * Adapter for the left list. It is created in initUi, and both listeners use it to move the
     * highlighted entry through setSelectItem followed by a full refresh.
     */
    private CategoryHomeAdapter categoryHomeAdapter;
    /**
     * Adapter for the right list. It receives the parsed module objects in the same order as the
     * titles in menuList.
     */
    private CategoryChildAdapter categoryChildAdapter;
    /**
     * Parsed modules in JSON order, kept parallel to menuList: the module at index i here has its
     * title at index i there. initUi appends without clearing, as it does for the title list.
     */
    private List<CategoryBean.DataBean> homeList=new ArrayList<>();
    /**
     * Maps a menu position to the right-list row the click handler scrolls to. initUi fills it
     * with i at index i, so today it is an identity map. The handler reads the target row only
     * through this list, so any mismatch between menu index and child row has to be recorded here.
     * It is null until initUi runs.
     */
    private List<Integer> showTitle;
    /**
     * Embedded payload: an object with a code and a data array, where each element is a module
     * with moduleTitle, display fields and a dataList of entries carrying title, imgURL, linkType,
     * linkParam and similar keys. It holds seven modules, so the menu has indices 0 to 6. Gson
     * leaves any field it finds no key for at its default value, which is null for a String. The
     * adjacent literals are joined at compile time, so a missing quote or comma only surfaces at
     * run time, as a JsonSyntaxException from the fromJson call in initUi.
     */
    private String json="{" +
            "  \"code\": 0," +
            "  \"data\": [" +
            "    {" +
            "      \"type\": \"category\"," +
            "      \"dataList\": [" +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"防晒\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710441052_sEBKxDGdsk.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"面膜\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710472390_45K78X5reB.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"喷雾\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710554585_2RTBRZywGx.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"卸妆\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710514471_4WzijshZNF.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"洁面\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710501706_bxxCbQJGmR.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"化妆水\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710526168_YmWG2i3AzE.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"乳液\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710533949_m8XEAWX5ES.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"精华\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710609909_jnneTMBiT6.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"面霜\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710601873_Nx7e2ixMyh.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"男士护肤\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498716998583_HWBWy6FGA6.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"护肤套盒\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498718851115_zn75ZyRTFJ.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"眼部护理\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710625995_iM3f5XSt88.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"唇部护理\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498717016560_WeT7A4NiSz.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"局部护理\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498710575436_XtejCFJEY6.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }" +
            "      ]," +
            "      \"moreIcon\": \"https://wicdn.xiaohongchun.com/xhc-plat/1499690581646_JYRiS8rkdp.png\"," +
            "      \"moreText\": \"\"," +
            "      \"moduleStyle\": \"nothing\"," +
            "      \"moduleTitle\": \"护肤\"," +
            "      \"moreLinkType\": \"storeTags\"," +
            "      \"interfaceLink\": \"\"," +
            "      \"moreLinkParam\": \"\"," +
            "      \"moreTextDisplay\": \"true\"" +
            "    }," +
            "    {" +
            "      \"type\": \"category\"," +
            "      \"dataList\": [" +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"眼部彩妆\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498739481861_dswtmFJB6S.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"唇部彩妆\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498739463693_QAxmSCrKFp.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"隔离/妆前乳\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498739495397_RABcPTHznz.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"}," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"粉底/BB/CC\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498739488813_3nECGATKic.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"气垫\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498724758384_X64fyDYaNj.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"遮瑕\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498724773266_jBEF7eS7w4.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"遮瑕\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"散粉/粉饼\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498724784059_6E8zYCTi8h.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"眉部彩妆\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498724797855_TR7z6n8WdX.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"修容/高光\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498739512914_DWDFK3aZnb.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"腮红\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498724876328_FhCZNReKhA.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"香水\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498724911895_6kAMePGyBJ.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"美甲\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498739521825_QrtNFGEmHP.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"彩妆套盒\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498724892846_6Yjf85CPCC.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }" +
            "      ]," +
            "      \"moreIcon\": \"https://wicdn.xiaohongchun.com/xhc-plat/1499690569496_jKyaBHe2Ze.png\"," +
            "      \"moreText\": \"\"," +
            "      \"moduleStyle\": \"nothing\"," +
            "      \"moduleTitle\": \"彩妆\"," +
            "      \"moreLinkType\": \"topic\"," +
            "      \"interfaceLink\": \"\"," +
            "      \"moreLinkParam\": \"\"," +
            "      \"moreTextDisplay\": \"true\"" +
            "    }," +
            "    {" +
            "      \"type\": \"category\"," +
            "      \"dataList\": [" +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"洗发\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725791668_w8p6N7nR7r.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"护发\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725923825_Mxf5hG8GhD.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"美发造型\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725938020_M7e25r7r7m.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"沐浴用品\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725855930_eDxdHp4A7a.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"身体乳\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725865750_Rwd4iQ5pDF.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"脱毛止汗\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725956484_HcjDzdG2YC.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"口腔护理\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725837093_xEnxhDJfQb.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"私处护理\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725972716_6bQHe282tK.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"手足护理\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725874251_DHGniiQHPc.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"卫生巾\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725885218_hmRJY4Yaxk.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"成人用品\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498725909920_Fzj8BbNpn3.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }" +
            "      ]," +
            "      \"moreIcon\": \"https://wicdn.xiaohongchun.com/xhc-plat/1499690549966_xbr3ACA38e.png\"," +
            "      \"moreText\": \"\"," +
            "      \"moduleStyle\": \"nothing\"," +
            "      \"moduleTitle\": \"个人护理\"," +
            "      \"moreLinkType\": \"html\"," +
            "      \"interfaceLink\": \"\"," +
            "      \"moreLinkParam\": \"\"," +
            "      \"moreTextDisplay\": \"true\"" +
            "    }," +
            "    {" +
            "      \"type\": \"category\"," +
            "      \"dataList\": [" +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"时尚配饰\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498727218594_HxTtD8jjiQ.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"贴身内衣\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498727240051_HNrWcnRCc2.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"家居服\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498727256728_XEWkixKTSa.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"上衣\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498727150555_AP2sPKpymp.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"下装\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498727184196_aKfMGBta83.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"连衣裙\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498727280790_XXSK5yn5Rn.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"袜子\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498727296840_r3dJDkFTZb.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"箱包\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498727310173_ZsHyJ573nt.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }" +
            "      ]," +
            "      \"moreIcon\": \"https://wicdn.xiaohongchun.com/xhc-plat/1499690592572_6PcAjFFXEA.png\"," +
            "      \"moreText\": \"\"," +
            "      \"moduleStyle\": \"nothing\"," +
            "      \"moduleTitle\": \"时尚穿搭\"," +
            "      \"moreLinkType\": \"userId\"," +
            "      \"interfaceLink\": \"\"," +
            "      \"moreLinkParam\": \"\"," +
            "      \"moreTextDisplay\": \"true\"" +
            "    }," +
            "    {" +
            "      \"type\": \"category\"," +
            "      \"dataList\": [" +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"护肤工具\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498726865018_cyrDtYrAT6.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"彩妆工具\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498726908527_cSc7tH44Te.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"个护工具\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1499655415518_E5Wrcz8aKA.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"美发工具\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498729407847_MTFz6rcWFM.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }" +
            "      ]," +
            "      \"moreIcon\": \"https://wicdn.xiaohongchun.com/xhc-plat/1499690614300_5EZYEEGH3b.png\"," +
            "      \"moreText\": \"\"," +
            "      \"moduleStyle\": \"nothing\"," +
            "      \"moduleTitle\": \"工具\"," +
            "      \"moreLinkType\": \"channelId\"," +
            "      \"interfaceLink\": \"\"," +
            "      \"moreLinkParam\": \"\"," +
            "      \"moreTextDisplay\": \"true\"" +
            "    }," +
            "    {" +
            "      \"type\": \"category\"," +
            "      \"dataList\": [" +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"日用百货\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498728695705_W53yTzMXiF.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"家饰香氛\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498728714280_3pkHw3cFKw.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"家居生活\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498728360667_spt4jHiFDY.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"家居清洁\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498728769854_HPPbZnACrf.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"办公文具\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498728649207_mHsj8kCYjT.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"数码3C\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498728808318_sCXZZkiMzR.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"餐饮用具\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1498728801019_cD5fAAyj2x.png\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }" +
            "      ]," +
            "      \"moreIcon\": \"https://wicdn.xiaohongchun.com/xhc-plat/1499690623245_mY4ZRZMCF2.png\"," +
            "      \"moreText\": \"\"," +
            "      \"moduleStyle\": \"nothing\"," +
            "      \"moduleTitle\": \"品质生活\"," +
            "      \"moreLinkType\": \"storeTags\"," +
            "      \"interfaceLink\": \"\"," +
            "      \"moreLinkParam\": \"\"," +
            "      \"moreTextDisplay\": \"true\"" +
            "    }," +
            "    {" +
            "      \"type\": \"category\"," +
            "      \"dataList\": [" +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"悦诗风吟\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FpJm5zNO2Cyg_IEsRTPXEx5jIPdC\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"伊蒂之屋 ETUDE HOUSE\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FttBkL9JUHSVbE-T67xX82D_0qHB\"," +
            "          \"linkType\": \"userId\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"高丝\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FqmsnLEdyKvqsZ4gTB3cq7xqZ4OI\"," +
            "          \"linkType\": \"channelId\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"珂曼 CAREMILLE\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1476957433849_Kc6rej85za.jpg\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"Shiseido 资生堂\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FnHaUIU0eRioSAWVlu8DYqiGKGYP\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"花王\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/Ft_e239JU-2myyt0ACZlgii7M-ex\"," +
            "          \"linkType\": \"channelId\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"伊思\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FrhVXWkEp2882N09AmevjruuYqT6\"," +
            "          \"linkType\": \"channelId\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"得鲜 the saem\"," +
            "          \"imgURL\": \"https://wicdn.xiaohongchun.com/xhc-plat/1493368179999_brbNxrAs8W.jpg\"," +
            "          \"linkType\": \"userId\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"雪花秀\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/Fp50UF-l5eUB5_B1xJC-vHjuCdR4\"," +
            "          \"linkType\": \"channelId\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"菲诗小铺 The Face Shop\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FlfP5dAdX5WOvSuxe2juW7HXJqpb\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"博姿 BOOTS\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FjMMUJ0Q0c1OiqmJLwVAyg2sSPtS\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"AHC\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FijFuQeUUaihLFE5B1V3upsxj_Dr\"," +
            "          \"linkType\": \"channelId\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"LG\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/Fqvg7jUuUOOYr0wREp97V7gdIyAb\"," +
            "          \"linkType\": \"channelId\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"FANCL\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FtnYqY2Pey6D2j5Hbj7ooVsqtE1D\"," +
            "          \"linkType\": \"channelId\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"爱茉莉 Amore\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FhrVS9E_OmgJTpt3-vwADUlOKRg1\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"谜尚\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FoD2WtCnUvWK1QBySg4j-jvlvca9\"," +
            "          \"linkType\": \"channelId\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }," +
            "        {" +
            "          \"id\": \"\"," +
            "          \"desc\": \"\"," +
            "          \"type\": \"category\"," +
            "          \"title\": \"碧柔 Biore\"," +
            "          \"imgURL\": \"https://i.xiaohongchun.com/FqnmgT5j57ERugWjaTZf-LfinwYg\"," +
            "          \"linkType\": \"storeTags\"," +
            "          \"linkParam\": \"\"," +
            "          \"online_time\": \"\"," +
            "          \"offline_time\": \"\"" +
            "        }" +
            "      ]," +
            "      \"moreIcon\": \"\"," +
            "      \"moreText\": \"\"," +
            "      \"moduleStyle\": \"nothing\"," +
            "      \"moduleTitle\": \"品牌分类\"," +
            "      \"moreLinkType\": \"storeTags\"," +
            "      \"interfaceLink\": \"\"," +
            "      \"moreLinkParam\": \"\"," +
            "      \"moreTextDisplay\": \"true\"" +
            "    }" +
            "  ]" +
            "}";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_all_categories;
    }

    /**
     * Left empty because all data comes from the embedded string, which initUi parses while it
     * builds the views. The code shown makes no network request.
     */
    @Override
    protected void initData() {

    }

    /**
     * Builds both lists and wires them together. It parses the JSON, fills the three parallel
     * lists in one pass, and sets the header to the first module. It then attaches a linear layout
     * and an adapter to each list, and finally registers the tap handler on the menu and the
     * scroll handler on the right list. The annotation marks this method as needing API level 23
     * or later, so lint flags calls that can be reached on older devices.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initUi() {
        // Runs the inherited setup before anything in this method touches the top bar or the bound
        // views.
        super.initUi();
        // Puts the fixed page title, meaning all categories, in the top bar through the inherited
        // helper. The separate tvTitle view shows the module currently in view, and the scroll
        // handler changes only that view.
        setTopBarTitle("全部分类");
        // Parses the whole payload on the main thread each time this method runs. A malformed
        // string throws JsonSyntaxException here. If the data key were missing, getData() would
        // return null and the loop below would fail on the size() call.
        CategoryBean categoryBean = new Gson().fromJson(json, CategoryBean.class);
        // Allocated fresh here, unlike the two title and module lists, which are created in their
        // field initialisers.
        showTitle = new ArrayList<>();
        // Walks the modules in JSON order. With the current payload, i runs from 0 to 6, and that
        // order becomes the index order shared by all three lists.
        for (int i = 0; i < categoryBean.getData().size(); i++) {
            CategoryBean.DataBean dataBean = categoryBean.getData().get(i);
            // Each step appends at position i in all three lists, which keeps them aligned. For
            // example, at i = 2 the third module's title goes to menuList[2], the value 2 goes to
            // showTitle[2], and the module object goes to homeList[2].
            menuList.add(dataBean.getModuleTitle());
            // Records that menu entry i scrolls to right-list row i, because the right list has
            // exactly one row per module.
            showTitle.add(i);
            homeList.add(dataBean);
        }
        // Starts the header on the first module, which matches the default 0 of currentItem. The
        // scroll handler therefore changes the header only once the first visible row moves away
        // from row 0. If the data array were empty, get(0) would throw IndexOutOfBoundsException.
        tvTitle.setText(categoryBean.getData().get(0).getModuleTitle());
        // Uses a vertical linear layout for the menu, so its positions run top to bottom in the
        // same order as menuList.
        rvMenu.setLayoutManager(new LinearLayoutManager(this));
        categoryHomeAdapter = new CategoryHomeAdapter();
        // Hands the titles to the menu adapter in menuList order, so menu position i shows the
        // title at index i.
        categoryHomeAdapter.addData(menuList);
        rvMenu.setAdapter(categoryHomeAdapter);
        // Creates the adapter for the right list, which draws each module object as one row.
        categoryChildAdapter = new CategoryChildAdapter();
        // Hands the module objects to the right adapter, which gives it the same count and order
        // as the menu's title list.
        categoryChildAdapter.addData(homeList);
        // The right list must use a LinearLayoutManager, because both the tap handler and
        // onScrolled cast getLayoutManager() to that class. Any other layout manager would throw
        // ClassCastException on the first tap or scroll.
        rvChild.setLayoutManager(new LinearLayoutManager(this));
        rvChild.setAdapter(categoryChildAdapter);
        // Handles a menu tap by highlighting that entry and jumping the right list to the matching
        // module. Before the jump it also leaves a note in isClickMenu and chosePosition for the
        // scroll handler.
        categoryHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the highlight at once, without waiting for the scroll, so the tapped entry
                // is selected even if the right list cannot move.
                categoryHomeAdapter.setSelectItem(position);
                // Rebinds every menu row, so the previously highlighted row is redrawn unselected
                // and the new one selected.
                categoryHomeAdapter.notifyDataSetChanged();
                // Marks the next first-visible change in the right list as caused by this tap.
                // onScrolled then keeps the tapped entry highlighted instead of following whatever
                // row ends up on top.
                isClickMenu = true;
                // Stores the tapped menu index. onScrolled reads it only while isClickMenu is
                // true.
                chosePosition = position;
                // Asks the right list to bring the target row into view. On its own this only
                // moves as far as needed, so the row could end up at the bottom edge rather than
                // the top.
                rvChild.scrollToPosition(showTitle.get(position));
                // Fetches the right list's layout manager to set an exact offset. This relies on
                // the LinearLayoutManager attached in initUi.
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rvChild.getLayoutManager();
                // Places the target row's top edge at the top of the list with offset 0, replacing
                // the pending target set just above. For example, tapping menu index 3 puts module
                // row 3 at the top, unless too few rows remain below it to fill the list. The
                // resulting layout calls onScrolled, which updates the header from the new first
                // visible row.
                mLayoutManager.scrollToPositionWithOffset(showTitle.get(position), 0);

            }
        });
        // Keeps the menu and the header in step with the right list as it moves, whether the user
        // drags it or the tap handler jumps it.
        rvChild.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState;

            // Called when the list starts, settles or stops scrolling. The menu highlight and the
            // header are driven only by onScrolled below, not by this callback.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = this.scrollState;
            }

            // RecyclerView calls this on each scroll step and also after a layout that changes the
            // visible range, with dx and dy both 0. The jumps made by the tap handler therefore
            // reach this method too.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the layout manager on every call. The cast holds only because initUi
                // attached a LinearLayoutManager to this list.
                LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Gives the adapter position of the top row that is at least partly visible. When
                // the list has no rows, it returns RecyclerView.NO_POSITION, which is -1.
                int current = l.findFirstVisibleItemPosition();
                // Acts only when the top row changes, so the many small scroll steps within one
                // row do not rebind the whole menu. The check current >= 0 skips the -1 returned
                // for an empty list, which would otherwise make the menuList lookup below throw.
                if (currentItem != current && current >= 0) {
                    // Remembers the new top row, so later steps within the same row fail the check
                    // above.
                    currentItem = current;
                    // Writes each change of top row to the log at error level under the tag aaa.
                    Log.e("aaa", "" + current);
                    // Looks up the header text by the right list's position. This is correct only
                    // because menuList and the right adapter have the same order and length, with
                    // one row per module.
                    tvTitle.setText(menuList.get(currentItem));
                    // After a tap, the tapped entry stays highlighted even if the list could not
                    // bring that row to the top. For example, tapping index 6 while the first
                    // visible row becomes 4 leaves entry 6 highlighted, although the header text
                    // shows module 4. Without a tap, the highlight follows the top row.
                    categoryHomeAdapter.setSelectItem(isClickMenu ? chosePosition : currentItem);
                    // Rebinds every menu row so the highlight change shows, as the tap handler
                    // does.
                    categoryHomeAdapter.notifyDataSetChanged();
                    // Clears the tap note after it has been used once, so later hand scrolling
                    // goes back to highlighting the top row.
                    isClickMenu = false;
                }
            }
        });
    }

    /**
     * True from a menu tap until onScrolled next sees a new top row in the right list. It defaults
     * to false, so hand scrolling starts out driving the highlight.
     */
    private boolean isClickMenu;
    /**
     * Menu index of the most recent tap. It is only read while isClickMenu is true and defaults to
     * 0.
     */
    private int chosePosition;
    /**
     * Header above the right list that shows the title of the module at the top. initUi sets it to
     * the first module, and onScrolled updates it. It is separate from the top bar title.
     */
    @BindView(R.id.tv_category_title)
    TextView tvTitle;
    /**
     * Last top-row position that onScrolled acted on. Its default of 0 matches the header set in
     * initUi, so no update happens until the top row moves off row 0.
     */
    int currentItem;

    /**
     * Empty, so this screen does nothing when the base class reports a tap on the right side of
     * the top bar.
     */
    @Override
    protected void onRightCLick(View view) {

    }

    /**
     * Empty because both list listeners are attached at the end of initUi, right after the
     * adapters they use are created.
     */
    @Override
    protected void setListener() {

    }

    /**
     * Empty. This screen loads nothing over the network, so losing the connection changes nothing
     * here.
     */
    @Override
    protected void networkDisconnected() {

    }

    /**
     * Empty. No request is made in the code shown, so there is no error state to show.
     */
    @Override
    public void networkError() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up rv_menu, rv_child and tv_category_title in this activity's view hierarchy and
        // assigns them to their fields. It throws if any of them is missing from the inflated
        // layout.
        ButterKnife.bind(this);
    }
}
