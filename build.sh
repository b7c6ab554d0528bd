#!/bin/sh
# Makes build/libs.jar (Ivy, once) and build/app.ap_ with R (aapt2), then runs the tests.
set -e
B=build
if [ ! -d $B/classes ]; then
  mkdir -p $B/aar $B/flat $B/gen
  mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=$B
  java -jar $B/ivy-2.5.3.jar -cache ~/.m2/ivy -ivy ivy.xml -retrieve "$B/lib/[artifact]-[revision].[ext]"
  for a in $B/lib/*.aar; do unzip -qo $a -d $B/aar/$(basename $a .aar); done
  # This aapt2 knows no <macro>: each use gets the macro's value.
  sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\b#\2#g|p' $B/aar/*/res/values/values.xml >$B/macros.sed
  for d in $B/aar/*/res; do
    find $d -name '*.xml' -exec sed -i -f $B/macros.sed -e '/<macro /d' {} +
    aapt2 compile --dir $d -o $B/flat/$(basename $(dirname $d)).zip
  done
  for j in $B/aar/*/classes.jar $(ls $B/lib/*.jar | grep -v android-all); do unzip -qo $j -d $B/classes; done
fi
aapt2 compile --dir src/main/res -o $B/app.zip
A=$(ls $B/lib/android-all-*.jar)
aapt2 link -I $A --manifest src/main/AndroidManifest.xml --auto-add-overlay $(ls $B/flat/*.zip | sed 's/^/-R /') \
  -R $B/app.zip -o $B/app.ap_ --java $B/gen
# Each library package gets an R whose classes extend the app's.
R=$B/gen/com/fenbevex/newsapps/R.java
sed -i 's/public static final class/public static class/' $R
for p in $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $B/aar/*/AndroidManifest.xml | sort -u); do
  mkdir -p $B/gen/$p
  echo "package $p;public class R{$(sed -n 's/.*public static class \([a-z]*\) {/public static class \1 extends com.fenbevex.newsapps.R.\1{}/p' $R)}" >$B/gen/$p/R.java
done
javac -nowarn -d $B/classes -cp $A $(find $B/gen -name '*.java')
jar cf $B/libs.jar -C $B/classes .
mvn -B test "$@"
