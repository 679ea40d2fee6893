package app.dashboard2;

import android.content.res.Resources;

import com.dornerio.tbapp.network.BaseRepository;
import com.dornerio.tbapp.payment.BasePaymentService;
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo;
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo;

import app.galvevan.GalveVanRepository;
import app.network.api.CategoryContentService;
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
    private final BasePaymentService paymentService = getRetrofit().create(BasePaymentService.class);
    private final CategoryContentService courseCategoryService = getRetrofit().create(CategoryContentService.class);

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

    /** The student requests of the page shown after a payment (the student with their passes). */
    public BasePaymentService getPaymentService() {
        return paymentService;
    }

    /** The student's fields read after a pass is bought: the passes and their expiry. */
    public String getUserQueryString() {
        return "{\"passes\":1,\"globalPassExpiry\":1,\"isPaidUser\":1}";
    }

    /** The select requests (the student's classes after a course is bought). */
    public CategoryContentService getCourseCategoryService() {
        return courseCategoryService;
    }

    /** The class fields the page after a course purchase reads. */
    public String getClassesQueryString() {
        return "{\"classes\":{\"_id\":1,\"titles\":1,\"courseLogo\":1,\"classProperties\":1,\"isSkillCourse\":1}}";
    }

    /** The select requests that give the student's classes. */
    public TestBookSelectRepo getGroupsRepo() {
        return new TestBookSelectRepo(resources, false);
    }

    /** The study tab's requests (its subjects). */
    public GalveVanRepository getPracticeRepoValue() {
        return new GalveVanRepository(resources);
    }
}
