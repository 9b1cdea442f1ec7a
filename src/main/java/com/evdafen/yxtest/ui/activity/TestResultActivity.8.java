package com.evdafen.yxtest.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evdafen.base.activity.BaseActivity;
import com.evdafen.edu.widget.ExpendC05TableLayout;
import com.evdafen.edu.widget.YxC05View;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.C05;

import java.util.ArrayList;
import java.util.List;

public class TestResultActivity extends BaseActivity {

    /**
     * Fills the result screen from one C05 response: seven rated items, the two item lists with
     * their headings, the expandable guidance table and the two share actions.
     */
    private void handleDataForC05(C05 data) {
        ImageButton shareIb = findViewById(R.id.share);
        NestedScrollView nestContaihn = findViewById(R.id.scroll_view);

        YxC05View mC5Qh = findViewById(R.id.yx_c05);
        YxC05View mC5View = findViewById(R.id.yxyxza_c05);
        TextView shareTv = findViewById(R.id.amazy_share);

        TextView tv1 = findViewById(R.id.qt_title);
        ImageView imageView1 = findViewById(R.id.qt_img);

        TextView tv2 = findViewById(R.id.gjsy_title);
        ImageView imageView2 = findViewById(R.id.gjsy_img);

        TextView tv3 = findViewById(R.id.dzqh_title);
        ImageView imageView3 = findViewById(R.id.dzqh_img);

        TextView tv4 = findViewById(R.id.zylfb_title);
        ImageView imageView4 = findViewById(R.id.zylfb_img);

        TextView tv5 = findViewById(R.id.qxfz_title);
        ImageView imageView5 = findViewById(R.id.qxfz_img);

        TextView tv6 = findViewById(R.id.gjbs_title);
        ImageView imageView6 = findViewById(R.id.gjbs_img);

        TextView tv7 = findViewById(R.id.lcxt_title);
        ImageView imageView7 = findViewById(R.id.lcxt_img);


        // Each parse_info type value goes with the title and image of the same row, so the order
        // of these calls has to match the view pairs above.
        setC05Item(data.getData().getParse_info().getItem_qt_type(), tv1, imageView1);
        setC05Item(data.getData().getParse_info().getItem_sy_type(), tv2, imageView2);
        setC05Item(data.getData().getParse_info().getItem_dz_type(), tv3, imageView3);
        setC05Item(data.getData().getParse_info().getItem_zy_type(), tv4, imageView4);
        setC05Item(data.getData().getParse_info().getItem_qx_type(), tv5, imageView5);
        setC05Item(data.getData().getParse_info().getItem_bs_type(), tv6, imageView6);
        setC05Item(data.getData().getParse_info().getItem_lc_type(), tv7, imageView7);

        // 感觉统合
        ExpendC05TableLayout expendC05TableLayout = findViewById(R.id.copksa);
        // The order in which entries are added is the index scheme used by suggest values below: 0
        // is the first entry and 6 the last. Reordering or inserting entries changes which section
        // each index removes.
        List<ExpendC05TableLayout.DataItem> lists = new ArrayList<>();
        lists.add(new ExpendC05TableLayout.DataItem("前庭感觉动作",
                "前庭本体感觉系统提供维持身体直立时所需要的肌肉张力，并且提供眼球与头部动作相关位置的眼球控制能力，使身体在移动时，仍可注意到环境中的改变。" +
                        "此功能欠佳的特征:" +
                        "1.容易跌跌撞撞。" +
                        "2.无法久坐，常用手撑着头或趴在桌上。" +
                        "3.无法注意到环境中的改变。" +
                        "4.阅读时跳字跳行，导致学习困难。" +
                        "前庭发展活动:" +
                        " 荡秋千、滑滑梯、攀爬架等，都是刺激前庭发展的有效活动。" +
                        "前庭觉小游戏" +
                        "(1)飞机飞高高" +
                        "1.目的: 刺激前庭觉和本体觉发展，提升大脑反应环境的效率" +
                        "2.器具: 父母身体、大龙球或抱枕" +
                        "3.适用年龄：各年龄段皆适宜" +
                        "4.方法：父母平躺在床或沙发上，让孩子趴在父母的小腿上，然后由父母抬起双腿前后左右摇晃，让小宝贝双手平举像小飞机一样做出飞翔的姿势，同样的姿势也可以让宝贝趴卧在大龙球或是由抱枕堆起的枕头堆上，由家长扶着宝贝的腰，前后左右摇动。" +
                        "(2)人力洗衣机" +
                        "1.目的: 前庭觉、本体觉和触觉刺激，改善笨拙的行为" +
                        "2.器具: 一件单人被套、一大包彩色塑胶球、一个大龙球" +
                        "3.适用年龄:各年龄段皆适宜" +
                        "4.方法：鼓励孩子把自己想像成衣服，自己钻进想像成洗衣机的被套里。父母说：\u201C来！加洗衣粉咯！\u201D边说边把塑胶球倒进被套中。我们可以告诉孩子：\u201C你今天要强洗还是弱洗啊？洗衣机开动咯\u201D，让孩子在被套内尽情的照他自己想要的速度滚动，家长在被套外帮忙抓住袋口，并且协助孩子做各种不同姿势的翻滚转动，几分钟之后，问问小宝贝：\u201C洗干净了吗？现在要脱水咯\u201D，让小宝贝在被套里把身体伸展开来，家长拿著大龙球或徒手隔着被套帮小宝贝做全身的按摩。如果家中有门框或是单柜等坚固的支撑架，还可以告诉小宝贝：\u201C现在我们要把湿湿的衣服晾干咯！\u201D然后让孩子拉在支架上，尽可能的挂久一些，让他的身体能完全伸展，肌肉的耐力可以完全发挥。" +
                        "本体觉活动练习" +
                        "(1)关节动动动" +
                        "1.目的: 给予本体觉的输入，强化身体形象认知" +
                        "2.器具: 家长的手" +
                        "3.适用年龄: 各年龄段皆适宜" +
                        "4.方法:首先家长用手抓住关节的上下端，慢慢的、稳稳的把关节拉开，持续一、两秒后，再慢慢的把两手靠近，挤压关节。进行这个动作的时候需注意速度要缓慢，拉开及挤压的力道不要太强，千万注意避免关节拉伤。"));
        lists.add(new ExpendC05TableLayout.DataItem("两侧协调发展",
                "此为中枢神经系统发展是否成熟的象征，大脑侧化越分明就代表行为越精密复杂，而更有能力去适应环境，前庭本体系统发展不够成熟也会影响两侧整合的表现。" +
                        "此功能不佳的特征：" +
                        "1.行走或跑步时，四肢僵硬，不能自然摆动。" +
                        "2.上下楼梯时，替换前进有困难。" +
                        "3.不能跟上音乐节拍。" +
                        "4.日常生活中，各种活动笨拙。" +
                        "5.组合玩具、操作工具有困难。" +
                        "两侧活动训练: " +
                        "接球、推大球、左右拍球等发展左右两手协调能力。" +
                        "(1)瓶罐我最行" +
                        "1.目的：练习两手协同工作的技巧" +
                        "2.器具：收集不同的瓶瓶罐罐，各种不同打开方式的瓶盖。" +
                        "3.年龄：两岁以上" +
                        "4.方法：让孩子练习两手协同动作的技巧。" +
                        "(2)你追我跑：" +
                        "1.目的：练习两侧协调能力，双手双脚的协同技巧" +
                        "2.器具：家长的引导陪伴" +
                        "3.年龄：两岁以上" +
                        "4.方法：可与孩子玩小鸡(孩子)抓老鹰(大人)，让他来追你，借此观察其跑步的方式是否纯熟，如果姿势有些奇怪，表示其两侧协调能力尚未发展完全，通过游戏方式可以改善两侧协调的能力。"));
        lists.add(new ExpendC05TableLayout.DataItem("感觉辨识发展",
                "大脑对各类感觉器官传入消息的辨认就是大脑知觉，其中包括种类及程度的区分及辨别，此能力为大脑要对适当的运动器官下的合适的命令，使个体产生适应性反应的基本能力，若大脑对感觉消息的辨别能力有问题，则不能下达正确的指令，个体便不能产生准确的反应及动作来应对环境的要求。" +
                        "此功能不佳的特征：" +
                        "1.走路像跑步。" +
                        "2.用力不当，挤牙膏、写字过度用力。" +
                        "3.非常喜欢转圈圈，而且转不晕。" +
                        "4.身体部位被触摸，没有感觉。" +
                        "5.触摸别人没有轻重，以致让人感到生气的程度。" +
                        "6.不会根据天气温度的冷热，而调整衣服的多少。" +
                        "7.有伤口也不会觉得疼。" +
                        "改善活动训练: " +
                        "全身按摩及利用不同纹理的海绵洗澡，擦拭身体是动摇要重而慢。" +
                        "(1)感觉大冒险" +
                        "1.目的：接受各种不同的感觉刺激，以提高其辨别能力，练习大幅度动作的协调性" +
                        "2.器具：不同材质的垫子(瓦楞纸板、粗糙的门口脚垫、柔软的毛皮、草编的席子)" +
                        "3.方法：首先把这些垫子平铺在地面上，围成一个大圆圈，让孩子脱掉鞋袜在垫子上大步行走，然后慢慢的每隔一两圈，就增加一点垫子之间的距离，当孩子不能「走」过去的时候，就鼓励孩子「跳」过去，家长只要注意垫子是不是会滑动，需不需要加上止滑边条，就可以让宝贝尽情的在垫子上跑跳。" +
                        "(2)触觉刷刷刷" +
                        "1.目的：提升感觉辨别的能力" +
                        "2.器具：各种不同材质的毛刷" +
                        "3.方法：通过刷毛的抚触，刺激触觉接受器，提供稳定而充足的刺激信号，帮助神经的整合，家长可以利用刷子在孩子的双手、双脚及背部（手掌、脚掌、胸部不刷）来回刷动，每个部位约一分钟即可。如果时间允许，最好每隔一个半小时重复进行一次，一天最少连续刷两次，可以在一天中任何时间进行，但应尽量避免在睡前两个小时内，在刷的时候家长一定要记得与孩子多做语言上的交流，除了聊聊今天发生过有趣的事情之外，也可以告诉孩子一天中做对的事情有哪些，给予口头上的鼓励，如此一来，不仅可以额外帮助孩子的语言发展，也可以帮助孩子建立自信心，促进更好的互动关系。"));
        lists.add(new ExpendC05TableLayout.DataItem("感觉适应发展",
                "大脑对各种感觉经过解析处理后再传递命令到运动器官，使肢体产生适应性反应，以应对环境中的改变。该功能的发展程度，将对个体适应环境、维持生命产生非常重要的影响。" +
                        "此功能不佳的特征：" +
                        "1.不喜欢荡秋千、怕摆荡、滚动或爬高。" +
                        "2.不喜欢动态活动。" +
                        "3.不喜欢被人触碰或是经常将别人的小碰触误会为拍打，而出现攻击行为。" +
                        "4.情绪控制能力差，爱哭。" +
                        "5.经常为了小事而生气。" +
                        "6.对某些声音不能忍受。" +
                        "7.怕强光。" +
                        "改善活动训练: " +
                        "全身按摩并利用不同材质的海绵刷洗澡，刷澡时需注意幼儿情绪反应，若不喜欢就要立刻停止或转换活动。" +
                        "(1)向导的手环" +
                        "1.目的：改善其触觉敏感及调适的状况" +
                        "2.器具：胶带" +
                        "3.方法：对于触觉敏感的孩子，这是个有趣的小活动，家长可以在带小宝贝出门散步前，在小宝贝的手腕、腰部反向贴一圈胶带，让黏黏的那一面朝外，在散步的过程中，把喜欢的小花、树叶、小草、羽毛，甚至是小小颗的石头之类的东西，只要是喜欢的都贴在胶带上，散步回来，相信小宝贝和家长都会得到一个漂亮的向导手环或腰带，而小宝贝也会在有趣的情境中，不知不觉触碰了许多平常逃避的东西哟喔！" +
                        "(2)口腔按摩乐" +
                        "1.目的：帮助口齿不清或偏食的幼儿改善口腔触觉异常" +
                        "2.器具：父母干净的手指" +
                        "3.方法：口腔可以说是触觉神经的发源地，口腔的肌肉则可算是我们最早学会控制的肌肉，我们的脑部对于来自口腔的感觉刺激反应也最快速，口腔触觉发育不成熟的小孩很容易有挑食或构音不良的问题，给予适当的按摩就会有很大的改善。家长可以先洗净双手，让小宝贝张开嘴，让家长用手指帮他在内外侧牙龈上来回按摩，从上排牙齿的外侧牙龈开始，沿著牙床根部来回按摩，接著按摩上排牙齿的内侧牙龈，然后是下排牙齿的外侧牙龈，之后，请家长用食指中指分别按住宝贝两侧下排牙齿，向下按压七八次就是完成一次完整的按摩了。" +
                        "(3)夹夹三明治" +
                        "1.目的：改善触觉防御和容易分心的状况" +
                        "2.器具：两块垫子" +
                        "3.方法：利用家中常备的棉被来刺激深层压力感觉，这个活动对触觉防御强、好动、或是容易分心的小孩非常有帮助，一般在治疗教室中时常使用两块大垫子把小孩夹住，做成一个大三明治，用来提供孩子深度的压力刺激，家长在家中则可以用大的棉被来取代，通常孩子在做完这个活动之后，情绪会变得比较安定，组织能力也变得比较好。"));
        lists.add(new ExpendC05TableLayout.DataItem("动作企划",
                "动作规划即大脑传达命令至运动器官执行的准备过程，大脑会根据以前的动作经验作出反应，前庭和本体系统功能不佳会影响动作规划能力，若又伴随触觉区辨功能不佳，会更深刻的影响动作质量和准确度。" +
                        "此功能不佳的特征：" +
                        "如跳绳、骑脚踏车、舞蹈、体育、各种球类运动表现差。" +
                        "改善活动：" +
                        "提供前庭发展活动〔如：荡秋千、滑滑梯、攀爬架〕及简易的韵律活动。" +
                        "(1)跳跳数字垫" +
                        "1.目的：创建动作规划能力，提高学习新动作能力" +
                        "2.器具：有数字或图形的止滑垫" +
                        "3.年龄：三岁以上，已经认识数字" +
                        "4.方法：将数位垫或图形垫围著孩子放在地板上（确认孩子踏上去时不会滑倒），给予孩子不同的指令，让其依照你所念的数字或图形依序踩到该处。培养孩子听到指令能做出正确动作的能力。其难易程度的调整可以用速度来进行增减。" +
                        "(2)钻出一片天" +
                        "1.目的：感受身体形象，运用身体动作解决问题的能力" +
                        "2.器具：用几个废弃纸箱，黏成一个通道。" +
                        "3.年龄：各年龄段皆适宜" +
                        "4.方法：告诉孩子想像自己是一只猫咪，要四只脚著地，爬入隧道内，但是不让人发现，必须非常安静爬过隧道。如果要增加难度，可以给小朋友一只毛绒玩具，让他们想办法拿著毛绒玩具爬进去。"));
        lists.add(new ExpendC05TableLayout.DataItem("注意力分布度及活动需求",
                "大脑感觉统合后的表现，若感觉调适的功能不良，则无法对传入的感觉信息做良好的选择或处理，导致注意力不能集中、容易分心的现象出现，尤其是在刺激过多的环境中，如吵杂的教室中，会无法进行正在做的事情。" +
                        "此功能不佳的特征：" +
                        "1.容易发呆失神，不注意环境中的危险。" +
                        "2.动来动去，坐立不安。" +
                        "3.过份冲动，精神涣散。" +
                        "4.对周围环境变化没有反应。" +
                        "改善活动训练: " +
                        "描图、拼图等视知觉活动练习。" +
                        "(1)光影追追追" +
                        "1.目的：提升视觉与动觉整合专注力" +
                        "2.器具：手电筒" +
                        "3.年龄：各年龄段皆适宜" +
                        "4.方法：家长可以将手电筒的光照在墙上慢慢的移动，让小朋友伸手去拍光照到的地方，追着光踩着光，这个活动除了能让小朋友提高视觉的注意力，还能协调全身的肌肉，移动身体到光照到的地方，所以是很棒的全身性活动。" +
                        "(2)声音找找找" +
                        "1.目的：加强听觉注意力" +
                        "2.器具：六个玻璃瓶(用不透明纸包起来)、三种不同的物品，如: 绿豆、黄豆、米。" +
                        "3.年龄：各年龄段皆适宜" +
                        "4.方法：每种物品放2个瓶子，三种物品共计6个瓶子，让孩子逐个去摇动，听听看哪两个瓶子中放的物品是一样的。"));
        lists.add(new ExpendC05TableLayout.DataItem("情绪发展与人际交互",
                "如果大脑感觉统合良好且神经系统维持稳定，个体的情绪、人际关系就会容易创建，会表现出恰当的行为以应对环境的改变，使身心处于一个平衡状态，不会产生行为问题。反之，就会有情绪控制力差、挫折忍受度低、负面行为、退缩，易与他人产生冲突。根据大脑学习效率报告，如果其它项目正常，只有此项目有障碍，则可判断为社会性教育情境的问题，请主要照顾者详述对孩子的教育方式和与其它人共同教育的模式。" +
                        "改善活动: " +
                        "以相关绘本教导情绪用语，并示范恰当的情绪行为方式。"));


        TextView xyqhdxmTv = findViewById(R.id.xyqhdxm);
        TextView ysjqxmTv = findViewById(R.id.yszaxm);


        // If data, its payload or parse_info is null, the table, both item lists and their
        // headings are left untouched. The share listeners below are still attached.
        if (data != null && data.getData() != null && data.getData().getParse_info() != null) {

            if (data.getData().getParse_info().getSuggest() != null) {
                // Entries are taken out in the order the suggest values arrive. Each removal
                // shifts later entries down one place, so each index counts against the list as
                // already shortened. For example, values "0" and "0" remove the first two
                // sections.
                for (int i = 0; i < data.getData().getParse_info().getSuggest().size(); i++) {

                    String index = data.getData().getParse_info().getSuggest().get(i).getV();
                    // Null or empty values are skipped.
                    if (!TextUtils.isEmpty(index)) {
                        // A non-numeric value makes parseInt throw NumberFormatException. An index
                        // outside 0 to size minus 1 makes remove throw IndexOutOfBoundsException.
                        int ind = Integer.parseInt(index);
                        // ind is a primitive int, so this is remove(int index), not removal by
                        // value.
                        lists.remove(ind);
                    }
                }
            } else {
                // With no suggest list at all, every section is dropped and the table receives an
                // empty list.
                lists.clear();
            }


            // A null list and an empty list are handled the same way: mC5Qh gets no new data and
            // its heading is hidden.
            if (data.getData().getParse_info().getNeed_item() != null && data.getData().getParse_info().getNeed_item().size() > 0) {
                List<YxC05View.DataItem> datas = new ArrayList<>();
                for (int i = 0; i < data.getData().getParse_info().getNeed_item().size(); i++) {
                    // Titles are left empty, so each row carries only the value string from the
                    // response.
                    datas.add(new YxC05View.DataItem("", data.getData().getParse_info().getNeed_item().get(i).getV()));
                }
                mC5Qh.setData(datas);
            } else {
                // Only the heading is hidden here. mC5Qh keeps its own visibility.
                xyqhdxmTv.setVisibility(View.GONE);
            }


            // Same handling as need_item, but this list goes to mC5View under the ysjqxmTv
            // heading. A null or empty list hides that heading instead.
            if (data.getData().getParse_info().getSus_item() != null && data.getData().getParse_info().getSus_item().size() > 0) {
                List<YxC05View.DataItem> datas = new ArrayList<>();
                for (int i = 0; i < data.getData().getParse_info().getSus_item().size(); i++) {
                    datas.add(new YxC05View.DataItem("", data.getData().getParse_info().getSus_item().get(i).getV()));
                }
                mC5View.setData(datas);
            } else {
                ysjqxmTv.setVisibility(View.GONE);
            }


            //感觉统合
            expendC05TableLayout.setDataOnKey(lists, true);
        }


        // The share button passes the scroll view to handleShare, so the scrolling content is what
        // gets shared.
        shareIb.setOnClickListener(e -> {
            handleShare(nestContaihn);
        });

        // The text share action calls sharePmCode and does not use the scroll view.
        shareTv.setOnClickListener(e -> {
            sharePmCode();

        });
    }
}
