/*
 * Shows the signed-in user's avatar and consumption level, plus how much more spending the next
 * level needs. onCreate binds the views, creates the repository, sets up the header and avatar,
 * and then requests the level account. The callback fills in the texts when the data arrives.
 * onDestroy passes its teardown on to the repository.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.socialProfile.LevelAccountBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.xiaotiangua.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserLevelActivity extends BaseHeadActivity {
    @BindView(R.id.cvAvator)
    CircleImageView cvAvator;
    @BindView(cn.evmerix.freelove.R.id.tvLevel)
    TextView tvLevel;
    @BindView(cn.evmerix.freelove.R.id.tvExperience)
    TextView tvExperience;
    @BindView(cn.evmerix.freelove.R.id.pbExperienceBar)
    ProgressBar pbExperienceBar;

    /**
     * Created in onCreate before getAccountInfo uses it. The null check in onDestroy covers a
     * destroy that happens before that point.
     */
    private SocialProfilesRepository mSocialProfilesRepository;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.evmerix.freelove.R.layout.activity_user_level);
        ButterKnife.bind(this);
        mSocialProfilesRepository = new SocialProfilesRepository();
        initHead();
        initView();
        getAccountInfo();
    }

    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showTitle("用户等级");
    }

    private void initView() {
        // The avatar comes from the locally held account profile, with the default head drawable
        // passed as the fallback image.
        ImageLoaderHelper.loadAvatar(this, AccountRepository.getUserProfiles().getAvatarFull(), cvAvator, cn.evmerix.freelove.R.drawable.default_head_portrait_chat);
    }

    private void getAccountInfo() {
        mSocialProfilesRepository.levelAccount(new DataCallBack<LevelAccountBean>() {
            @Override
            public void onSuccess(LevelAccountBean levelAccountBean) {
                // A null bean leaves both texts as they were laid out.
                if (levelAccountBean != null) {
                    // The remaining amount is the next rank's requirement minus the accumulated
                    // amount: a requirement of 500 with 320 accumulated shows 320 and 180. A null
                    // next rank means there is no higher level, so the top-level message is shown
                    // instead.
                    if(levelAccountBean.getNextConsumptionRank()!=null){
                        // 还有等级有升级
                        tvExperience.setText(String.format("当前经验：%s    升级还需：%s", levelAccountBean.getConsumptionAccAmount(), levelAccountBean.getNextConsumptionRank().getRequireConsumptionAmount()-levelAccountBean.getConsumptionAccAmount()));
                    }else{
                        tvExperience.setText("您已处于最高等级");
                    }
                    // The rank value follows the prefix, so rank 3 is shown as LV.3.
                    tvLevel.setText(String.format("LV.%s", levelAccountBean.getConsumptionRank()));
                }
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the repository so it can tear down the pending level request it
        // owns.
        if (mSocialProfilesRepository != null) {
            mSocialProfilesRepository.onDestroy();
        }
    }
}
