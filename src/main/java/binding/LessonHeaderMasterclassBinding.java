package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dornerio.tbapp.R;

/**
 * The views of the lesson page's masterclass header (HomeScreenBinding.headerMasterclass): its
 * title, status and date/time, the teacher, the free and live tags, and the two groups shown in turn.
 */
public class LessonHeaderMasterclassBinding {
    public final View root;
    public final TextView tvTitle;
    public final TextView tvStatus;
    public final TextView tvDate;
    public final TextView tvTime;
    public final ImageView ivTeacher;
    public final TextView tvTeacherName;
    public final ImageView ivFreeTag;
    public final ImageView ivLive;
    public final View dateTimeGroup;
    public final View masterclassGroup;

    public LessonHeaderMasterclassBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tv_title);
        tvStatus = root.findViewById(R.id.tv_status);
        tvDate = root.findViewById(R.id.tv_date);
        tvTime = root.findViewById(R.id.tv_time);
        ivTeacher = root.findViewById(R.id.iv_teacher);
        tvTeacherName = root.findViewById(R.id.tv_teacher_name);
        ivFreeTag = root.findViewById(R.id.iv_free_tag);
        ivLive = root.findViewById(R.id.iv_live);
        dateTimeGroup = root.findViewById(R.id.date_time_group);
        masterclassGroup = root.findViewById(R.id.masterclass_group);
    }
}
