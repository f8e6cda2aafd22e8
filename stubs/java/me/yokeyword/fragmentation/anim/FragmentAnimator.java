// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation.anim): only its type is used.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
