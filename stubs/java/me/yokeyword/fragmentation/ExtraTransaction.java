// Stand-in for Fragmentation's ExtraTransaction (me.yokeyword.fragmentation): only its type is used.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
}
