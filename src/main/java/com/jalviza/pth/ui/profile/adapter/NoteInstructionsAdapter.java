/*
 * Backs an expandable list in which each string of groupList becomes a header row with exactly one
 * detail row beneath it. getGroupView inflates item_group, shows the title and swaps the arrow
 * icon by expanded state. getChildView inflates item_child and picks its content only by group
 * index: indexes 0 to 3 show one block of fixed text in tv_group1 and hide ll_group5, while any
 * other index hides tv_group1, shows ll_group5 and fills tv_title1 to tv_title4. tv_title5 to
 * tv_title9 get the same fixed text on every call, whatever the branch.
 */
package com.jalviza.pth.ui.profile.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviza.pth.R;

import java.util.List;

public class NoteInstructionsAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the caller's list reference, so it supplies both the group count and the header
     * titles.
     */
    private List<String> groupList;
    private Context context;
    /**
     * Built once in the constructor so each row inflation reuses it.
     */
    private LayoutInflater mInflater;

    public NoteInstructionsAdapter(List<String> list, Context context) {
        this.groupList = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null list would throw here, since the constructor does not check it.
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group, expanded or not, has exactly one child: the whole detail view.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return "11";
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0 in practice, because each group has a single child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled header row when the list passes one in, and inflates only otherwise.
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_group, parent, false);
        String title = groupList.get(groupPosition);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        ImageView imageView = convertView.findViewById(R.id.iv_next);
        // The icon is reset on every bind, so a recycled row never keeps the arrow state of
        // another group.
        if (isExpanded) {
            imageView.setImageResource(R.mipmap.list_ic_down);
        } else {
            imageView.setImageResource(R.mipmap.list_ic_next);
        }
        tvTitle.setText(title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled child row may come from another group, so every branch below sets the
        // visibility of both tv_group1 and ll_group5.
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_child, parent, false);
        LinearLayout ll_group5 = convertView.findViewById(R.id.ll_group5);
        TextView tv_group1 = convertView.findViewById(R.id.tv_group1);

        TextView tv_title1 = convertView.findViewById(R.id.tv_title1);
        TextView tv_title2 = convertView.findViewById(R.id.tv_title2);
        TextView tv_title3 = convertView.findViewById(R.id.tv_title3);
        TextView tv_title4 = convertView.findViewById(R.id.tv_title4);
        TextView tv_title5 = convertView.findViewById(R.id.tv_title5);
        TextView tv_title6 = convertView.findViewById(R.id.tv_title6);
        TextView tv_title7 = convertView.findViewById(R.id.tv_title7);
        TextView tv_title8 = convertView.findViewById(R.id.tv_title8);
        TextView tv_title9 = convertView.findViewById(R.id.tv_title9);

        // Content follows the index, not the title. If groupList were reordered or shortened, the
        // titles would move but these texts would stay with their positions.
        if (groupPosition == 0) {
            ll_group5.setVisibility(View.GONE);
            tv_group1.setVisibility(View.VISIBLE);

            tv_group1.setText("1.报考中小学、幼儿园教师资格的人员，普通话水平不低于二级。 \n" +
                    "2.师范类专业以及各级职业学校的与口语表达密切相关专业的学生，普通话水平不低于二级。\n" +
                    " 3.国家公务员，普通话水平不低于三级甲等。\n" +
                    " 4.国家级和省级广播电台、电视台的播音员、节目主持人，普通话水平应达到一级甲等，其他广播电台、电视台的播音员、节目主持人的普通话达标要求按国家广播电影电视总局的规定执行。 \n" +
                    "5.话剧、电影、电视剧、广播剧等表演、配音演员，播音、主持专业和影视表演专业的教师、学生，普通话水平不低于一级。 \n" +
                    "6.公共服务行业的特定岗位人员（如广播员、解说员、话务员等），普通话水平不低于二级甲等。");
        } else if (groupPosition == 1) {
            ll_group5.setVisibility(View.GONE);
            tv_group1.setVisibility(View.VISIBLE);
            Spannable wordtoSpan = new SpannableString("普通话资格考试可在网上报名，须在网上提交报名申请，或者到报名现场实地报名，再得到报考资格确认后，方可参加考试。\n" +
                    "各地考试时间不统一，详情需要请关注各地语言文字水平测试中心。以当年公布的报名时间考试时间为准。\n" +
                    "需要注意的是，报名参加普通话测试的，必须在前3个月内未参加过普通话水平测试。也就是说，如果报名后旷考，只能在3个月以后才能报名啦。但也有部分地区除外，如成都、长沙等，具体以当地测试站规定为准。");
            // Bolds characters 0 and 1, since the end index 2 is exclusive.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the bold
            // style.
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_group1.setText(wordtoSpan);
        } else if (groupPosition == 2) {
            ll_group5.setVisibility(View.GONE);
            tv_group1.setVisibility(View.VISIBLE);
            tv_group1.setText("一级甲等（97分-100分）朗读和自由交谈时，语音标准，语汇、语法正确无误，语调自然，表达流畅。\n" +
                    "一级乙等（92分-96.9分）朗读和自由交谈时，语音标准，语汇、语法正确无误，语调自然，表达流畅。偶有字音、字调失误。\n" +
                    "二级甲等（87分-91.9分）：朗读和自由交谈时，声韵调发音基本标准，语调自然，表达流畅。少数难点音（平翘舌音、前后鼻尾音、边鼻音等）有时出现失误。语汇、语法极少有误。\n" +
                    "二级乙等（80分-86.9分）朗读和自由交谈时，个别调子不准，声韵母发音有不到位现象。难点音较多（平翘舌音、前后鼻尾音、边鼻音、fu-hu、 z-zh-j、送气不送气、i-ü不分、保留浊塞音、浊塞擦音、丢介音、复韵母单音化等），失误较多。方言语调不明显，有使用方言词、方言语法的情况。\n" +
                    "三级甲等（70分-79.9分）：朗读和自由交谈时，声韵母发音失误较多，难点音超出常见范围，声调调值多不准。方言语调明显。语汇、语法有失误。\n" +
                    "三级乙等（60分-69.9分）：朗读和自由交谈时，声韵调发音失误多，方音特征突出。方言语调明显。语汇、语法失误较多。外地人听其谈话有听不懂的情况。");
        } else if (groupPosition == 3) {
            ll_group5.setVisibility(View.GONE);
            tv_group1.setVisibility(View.VISIBLE);
            tv_group1.setText("普通话水平测试共有四部分测试内容，详细情况如下：\n" +
                    "1.读单音节字词100个音节（限时3.5分钟，共10分）\n" +
                    "目的：考查应试人普通话声母、韵母和声调的发音。\n" +
                    "要求每个音节的声韵调必须饱满，读题时音节中只要有一个成分错误，该字就被扣0.1分，如有缺陷(发音介于正误之间)，被扣0.05分。声调缺陷按四声分别量化，每个调型不到10次则按实际量化，超过10次则按一个调型一次性扣0.5分。\n" +
                    "\n" +
                    "2.读双音节词语100个音节（限时2.5分钟，共20分）\n" +
                    "目的：考查应试人声母、韵母、声调、变调、轻声、儿化读音的标准程度。\n" +
                    "要求读出音变。应试者如有声韵调、轻声、儿化、变调等错误，每个音节扣0.2分，缺陷扣0.1分。声调的缺陷10次以内量化扣分，每个调型超过10次按系统一次性扣0.1分。\n" +
                    "\n" +
                    "3.短文朗读（限时4分钟，共30分）\n" +
                    "目的：考查应试人使用普通话朗读书面作品的水平。在测查声母、韵母、声调读音标准程度的同时，重点测查连续音变、停连、语调以及流畅程度。\n" +
                    "语音错误每个音节扣0.1分，漏字、添字、回读每个音节扣0.1分。不同程度地存在方言语调酌情扣0.5～3分，语速过快或过慢扣1分，停顿不当每次扣0.5～1分。\n" +
                    "\n" +
                    "4.自由说话（限时3分钟，共40分）\n" +
                    "目的：考查应试人在无文字凭借的情况下说普通话的水平，重点测查语音标准程度、词汇语法规范程度和自然流畅程度。是考查应试人在无文字凭借的情况下说普通话所达到的规范程度。");
        } else {
            // Reached for any index other than 0 to 3. For example, index 4 and any later group
            // all show this same layout.
            ll_group5.setVisibility(View.VISIBLE);
            tv_group1.setVisibility(View.GONE);
            tv_title1.setText("进入测试机房后，按指定机位就座，将有效证件放于桌面指定位置。\n" +
                    "1.佩戴耳麦正确佩戴测试专用耳麦，麦克风应在脸颊左侧，并将麦克风置于距离嘴巴2~3厘米的位置。完成后，点击“下一步”按钮。");
            tv_title2.setText("2.输入准考证\n输入准考证后四位或通过指纹验证，进入系统。");
            tv_title3.setText("3.确认信息\n登录成功后，考试机屏幕上会显示考生个人信息，应试人需仔细核对所显示信息是否正确，无误则单击“确认”按钮继续。若发现错误，点击“返回”按钮重新登录。");
            tv_title4.setText("4.试音\n" +
                    "进入试音页面后，你会听到系统的提示语，“现在开始试音”。在嘟的一声后，以适中的音量和语速朗读屏幕上的试音文字，进行试音。如试音顺利，系统会出现“试音结束”的提示，点击“确定”按钮，进入下一程序。" +
                    "若试音失败，也会弹出提示框，点击“确认”重新试音" +
                    "若连续两次试音失败，请退出机房，返回候测室，重新进入测试流程。");
        }
        // These five views are filled on every call, including the branches that hide ll_group5,
        // so their text is ready whenever that layout becomes visible.
        tv_title5.setText("正式测试时，音量要与试音时保持一致，吐字清晰，语速适中。\n" +
                "1.当系统进入第一题，请在提示语结束并听到“嘟”的一声后，再开始录音。，第一题考完，无需等待，直接点击“下一题”进入第二题");
        tv_title6.setText("2.根据语音提示开始考试，第二题考完，无需等待，直接点击“下一题”，进入第三题测试。");
        tv_title7.setText("3.根据语音提示开始考试，第三题考完，无需等待，直接点击“下一题”，进入第四题测试。");
        tv_title8.setText("4.根据语音提示开始考试，说话结束后，单击屏幕右下角的“提交试卷”按钮，便可结束考试；说满三分钟后，系统也会自动提交试卷。");
        tv_title9.setText("1.试卷提交后，请应试人点击屏幕中央的“确定”按钮，结束测试。\n" +
                "2.摘下耳机放在桌上，经工作人员确认后请及时离开测试室。");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes the detail rows display-only, so tapping them does not select
        // them.
        return false;
    }

}
