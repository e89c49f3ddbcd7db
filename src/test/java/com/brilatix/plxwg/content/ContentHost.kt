package com.brilatix.plxwg.content

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.brilatix.plxwg.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Hosts the app's nav graph from a given destination (MainActivity's main page is not in the build yet). */
class ContentHost : AppCompatActivity() {
    lateinit var nav: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.nav_host_fragment_content_main })
        nav = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment_content_main, nav)
            .setPrimaryNavigationFragment(nav).commitNow()
        val graph = nav.navController.navInflater.inflate(R.xml.nav_graph)
        // A page of the main tab host (not a destination of its own) is put into the graph to start from.
        intent.getStringExtra("page")?.let { page ->
            graph.addDestination(nav.navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
                .createDestination().apply { id = PAGE; setClassName(page) })
        }
        graph.setStartDestination(intent.getIntExtra("start", 0))
        nav.navController.setGraph(graph, intent.getBundleExtra("args"))
    }
}

const val PAGE = 0x7f5f0001

/** Starts a page of the main tab host (such as the dubbing home) in the app's nav graph. */
fun startPage(page: Class<out Fragment>): ContentHost {
    val intent = Intent(RuntimeEnvironment.getApplication(), ContentHost::class.java)
        .putExtra("start", PAGE).putExtra("page", page.name)
    return Robolectric.buildActivity(ContentHost::class.java, intent).setup().get()
}

fun startAt(destination: Int, args: Bundle): ContentHost {
    val intent = Intent(RuntimeEnvironment.getApplication(), ContentHost::class.java)
        .putExtra("start", destination).putExtra("args", args)
    return Robolectric.buildActivity(ContentHost::class.java, intent).setup().get()
}

fun FragmentActivity.nav(): NavController = findNavController(R.id.nav_host_fragment_content_main)

/** The first resumed fragment of type T anywhere under the activity. */
inline fun <reified T : Fragment> FragmentActivity.fragment(): T? = find(supportFragmentManager, T::class.java)

fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
    for (f in fm.fragments) {
        if (type.isInstance(f) && f.isResumed && f.view != null) return type.cast(f)
        find(f.childFragmentManager, type)?.let { return it }
    }
    return null
}

/** The program's start: the splash screen (consent already given) opens the main screen, which is returned. */
fun startFromSplash(): FragmentActivity {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    com.brilatix.plxwg.LaunchApp.install()
    com.common.lib.utils.MMKVPreferencesUtils.putBoolean("agreedPrivacy", true)
    Robolectric.buildActivity(com.brilatix.plxwg.activitys.SplashActivity::class.java).setup()
    lateinit var next: Intent
    // The splash screen's steps run on the clock, so it is moved on with real time.
    org.junit.Assert.assertTrue(com.brilatix.plxwg.Loop.until({ app.nextStartedActivity?.also { next = it } != null }, 15000))
    return Robolectric.buildActivity(com.brilatix.plxwg.activitys.MainActivity::class.java, next).setup().get()
}
