#!/usr/bin/env bash
# Builds the app and runs its tests.
set -e
cd "$(dirname "$0")"
export JAVA_HOME=/usr/lib/jvm/temurin-25-jdk-amd64
fw=/usr/share/android-framework-res/framework-res.apk
[ -f $fw ] && command -v aapt unzip >/dev/null || { apt-get update -qq; apt-get install -yqq aapt android-framework-res unzip; }
m2=~/.m2/repository t=target/lib
mkdir -p target/classes $t/res/values && : >$t/pkgs
# Each aar's classes.jar stands in for the jar Maven asks for.
while ! mvn -q dependency:build-classpath >$t/log; do
  missing=$(sed -n 's/.*resolved: \(.*\): .*/\1/p' $t/log | tr -d ,)
  [ "$missing" ] || { cat $t/log; exit 1; }
  for c in $missing; do IFS=: read -r g a _ v <<<$c; f=$m2/${g//.//}/$a/$v/$a-$v
    mvn -q dependency:get -Dartifact=$g:$a:$v:aar -Dtransitive=false
    unzip -p $f.aar classes.jar >$f.jar
  done
done
# Aars' classes, newest last; library R classes from placeholders.
for aar in $(find $m2 -name '*.aar' | awk -F/ '{print $(NF-1), $0}' | sort -V | cut -d' ' -f2); do
  unzip -qo $aar classes.jar -d $t && unzip -qo $t/classes.jar -d target/classes
  unzip -p $aar R.txt
  unzip -p $aar AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p' >>$t/pkgs
done | awk 'BEGIN { print "<resources>" } END { print "</resources>" }
  $1 == "int" && $2 != "styleable" && !seen[$2 $3]++ { v = $2 == "string" ? $3 : "@null"
    print ($2 == "attr" ? "<attr name=\"" $3 "\"/>" : "<item type=\"" $2 "\" name=\"" $3 "\">" v "</item>") }' >$t/res/values/r.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $t/res -I $fw -F target/app.apk \
  -J $t --extra-packages $(sort -u $t/pkgs | paste -sd:)
javac -d target/classes $(find $t -name R.java ! -path '*/branofen/*')
mvn -B test
