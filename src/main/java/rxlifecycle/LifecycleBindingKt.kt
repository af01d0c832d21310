package rxlifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import w20.b0_2
import w20.b_2
import w20.m0_2
import w20.s_2
import w20.v0_2

/**
 * One overload per stream type, each handing the owner's lifecycle transformer to that type's own
 * operator; callers must use the returned value, which carries the binding.
 */
fun b_2.bindToLifecycle(owner: LifecycleOwner): b_2{
    return this.u(AndroidLifecycle.b(owner).bindToLifecycle<b_2>())
}

fun <T> s_2<T>.bindToLifecycle(owner: LifecycleOwner): s_2<T>{
    return this.q0(AndroidLifecycle.b(owner).bindToLifecycle())
}

fun <T> b0_2<T>.bindToLifecycle(owner: LifecycleOwner): b0_2<T>{
    return this.p(AndroidLifecycle.b(owner).bindToLifecycle())
}

fun <T> m0_2<T>.bindToLifecycle(owner: LifecycleOwner): m0_2<T>{
    return this.compose(AndroidLifecycle.b(owner).bindToLifecycle())
}

fun <T> v0_2<T>.bindToLifecycle(owner: LifecycleOwner): v0_2<T>{
    return this.o(AndroidLifecycle.b(owner).bindToLifecycle())
}

/**
 * Same as bindToLifecycle, except the caller names the ending event instead of leaving that choice
 * to the provider.
 */
fun b_2.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event):
        b_2{
    return this.u(AndroidLifecycle.b(owner).bindUntilEvent<b_2>(event))
}

fun <T> s_2<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event):
        s_2<T>{
    return this.q0(AndroidLifecycle.b(owner).bindUntilEvent(event))
}

fun <T> b0_2<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event):
        b0_2<T>{
    return this.p(AndroidLifecycle.b(owner).bindUntilEvent(event))
}

fun <T> m0_2<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event):
        m0_2<T>{
    return this.compose(AndroidLifecycle.b(owner).bindUntilEvent(event))
}

fun <T> v0_2<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): v0_2<T>{
    return this.o(AndroidLifecycle.b(owner).bindUntilEvent(event))
}
