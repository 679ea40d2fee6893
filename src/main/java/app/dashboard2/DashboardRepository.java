package app.dashboard2;

import android.content.res.Resources;

import com.dornerio.tbapp.network.BaseRepository;
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo;

import app.network.api.CourseUserApi;
import app.network.api.GalveVanApi;
import app.network.api.JalvoZaApi;

/**
 * The dashboard's services: the student's dashboard calls (slugs, quick actions, targets, fcm id,
 * referral link, masterclass lessons), the study tab's recent practice and chapters, the exam
 * pages and the super goal's recently viewed faculty. The dashboard's calls (the suspend lambdas
 * beside this class) take them from here.
 */
public class DashboardRepository extends BaseRepository {

    private final Resources resources;
    private final CourseUserApi dashboardService = getRetrofit().create(CourseUserApi.class);
    private final GalveVanApi tbSelectService = getRetrofit().create(GalveVanApi.class);
    private final JalvoZaApi superCommonService = getRetrofit().create(JalvoZaApi.class);
    private final ExamInfoAndUpdatesRepo examRepo = new ExamInfoAndUpdatesRepo();

    public DashboardRepository(Resources resources) {
        this.resources = resources;
    }

    public Resources getResources() {
        return resources;
    }

    public CourseUserApi getDashboardService() {
        return dashboardService;
    }

    public GalveVanApi getTbSelectService() {
        return tbSelectService;
    }

    public JalvoZaApi getSuperCommonService() {
        return superCommonService;
    }

    public ExamInfoAndUpdatesRepo getExamRepo() {
        return examRepo;
    }
}
