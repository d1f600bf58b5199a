#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by maven-antrun-plugin (phase
# generate-sources) from the project root; what they do is told at the top of pom.xml:
#   bash tools/android-res.sh <build dir, e.g. target> <app package>
set -euo pipefail

target=${1:?build dir}
pkg=${2:?app package}
res_dir=src/main/res
manifest=src/main/AndroidManifest.xml
assets=src/main/assets
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-aapt}

# ---- tools: Debian's aapt 10, the API 29 framework-res.apk, unzip -----------------------------
if ! command -v "$aapt" >/dev/null 2>&1 || [ ! -f "$framework" ] || ! command -v unzip >/dev/null 2>&1; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "android-res: installing Debian packages aapt android-framework-res unzip" >&2
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq >/dev/null
    apt-get install -y -qq aapt android-framework-res unzip >/dev/null
  else
    echo "android-res: needs Debian's aapt, android-framework-res and unzip (apt-get install aapt android-framework-res unzip)" >&2
    exit 1
  fi
fi

# ---- 1. unpack the AARs; classes onto the class paths -----------------------------------------
sanitize_res() { # <res dir>: rewrite what aapt2 accepts and aapt 10 does not, in an AAR's res/
  local f
  # a layout that names an id (@id/x) above the view that declares it (@+id/x): aapt 10 does not
  # look ahead (material 1.4 timepicker): declare it where it is used
  for f in "$1"/layout*/*.xml; do
    [ -f "$f" ] && sed -i 's#"@id/#"@+id/#g' "$f"
  done
  for f in "$1"/values*/*.xml; do
    [ -f "$f" ] || continue
    # <id name="x"/> (lifecycle 2.3, savedstate 1.1) -> <item type="id" name="x"/>
    # <attr format=".." name="android:x"/> inside a styleable (constraintlayout 2.0) -> no format:
    #   aapt 10 takes it for a second definition of the framework attribute
    sed -i -e 's#<id\([[:space:]>/]\)#<item type="id"\1#g' -e 's#</id>#</item>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' "$f"
  done
}
unpack_aars() { # <list file> <unpack root> <classes dir>; prints the unpacked dirs, in list order
  local list=$1 root=$2 classes=$3 i=0 aar dir jar
  mkdir -p "$root" "$classes"
  [ -f "$list" ] || return 0
  while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    i=$((i + 1))
    dir=$root/$(printf '%02d' "$i")-$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    sanitize_res "$dir/res"
    echo "$dir"
  done < <(tr ':' '\n' <"$list")
}
aar_root=$target/aar
rm -rf "$aar_root/main" "$aar_root/test"  # unpacked anew each build (about 1 s)
mapfile -t main_aars < <(unpack_aars "$aar_root/main-aars.txt" "$aar_root/main" "$target/classes")
mapfile -t test_aars < <(unpack_aars "$aar_root/test-aars.txt" "$aar_root/test" "$target/test-classes")
echo "android-res: unpacked ${#main_aars[@]} main and ${#test_aars[@]} test AARs, classes into $target/classes and $target/test-classes"

out=$target/aapt
gen=$target/generated-sources/aapt
rm -rf "$out" "$gen"
mkdir -p "$out/r" "$gen"

manifest_package() { # package="..." of an AndroidManifest.xml
  tr '\n' ' ' <"$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

# ---- 2. aapt: the app's res first (it wins), then each AAR's in class-path order --------------
res_args=(-S "$res_dir")
for d in "${main_aars[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
done

asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")

start=$(date +%s)
"$aapt" package -f --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -m -J "$out/r" \
  --output-text-symbols "$out" \
  -F "$target/resources.ap_"
echo "android-res: aapt linked $(( ${#res_args[@]} / 2 )) resource dirs in $(( $(date +%s) - start ))s -> $target/resources.ap_"

# ---- 3. R classes of the library packages: the symbols of each AAR's R.txt, ids from ours ------
# (as the Android Gradle plugin does; AAR classes reference <their package>.R.<type>.<name>)
declare -A pkg_rtxt=()
for d in "${main_aars[@]}"; do
  [ -s "$d/R.txt" ] || continue
  p=$(manifest_package "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$pkg" ] || continue
  pkg_rtxt[$p]="${pkg_rtxt[$p]:-} $d/R.txt"
done
for p in "${!pkg_rtxt[@]}"; do
  dir=$gen/${p//.//}
  mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; kind[key] = $1; next }
    {
      key = $2 " " $3
      if (key in done) next
      done[key] = 1
      if (!(key in val)) { missing++; next }
      t = $2
      if (!(t in body)) { types[++nt] = t; body[t] = "" }
      body[t] = body[t] "        public static final " kind[key] " " $3 " = " val[key] ";\n"
    }
    END {
      print "/* Generated by tools/android-res.sh from the AAR R.txt and the ids aapt gave. */"
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= nt; i++) {
        print "    public static final class " types[i] " {"
        printf "%s", body[types[i]]
        print "    }"
      }
      print "}"
      if (missing) printf "android-res: %s: %d symbols of its R.txt are not in the app (skipped)\n", pkg, missing > "/dev/stderr"
    }' "$out/R.txt" ${pkg_rtxt[$p]} >"$dir/R.java"
done
echo "android-res: wrote R.java for ${#pkg_rtxt[@]} library packages into $gen"

# ---- 4. the checked-in app R.java must carry exactly the ids aapt gave ---------------------------
checked_in=src/main/java/${pkg//.//}/R.java
if [ -f "$checked_in" ]; then
  awk '
    FNR == NR { if ($1 == "int") val[$2 " " $3] = tolower($4); next }
    /class [A-Za-z_]+/ { for (i = 1; i <= NF; i++) if ($i == "class") { t = $(i + 1); sub(/[^A-Za-z_].*/, "", t) } }
    /int [A-Za-z0-9_]+ *= *[0-9]+/ {
      line = $0
      sub(/.*[^A-Za-z0-9_]int /, "", line); name = line; sub(/ *=.*/, "", name)
      num = line; sub(/[^=]*= */, "", num); sub(/[^0-9].*/, "", num)
      n++
      want = sprintf("0x%08x", num + 0)
      got = val[t " " name]
      if (got == "") { absent++; next }
      if (got != want) { bad++; printf "android-res: R.%s.%s is %s in R.java, aapt gave %s\n", t, name, want, (got == "" ? "nothing" : got) > "/dev/stderr" }
    }
    END {
      if (bad) { printf "android-res: %d of %d ids in the checked-in R.java differ: fix res/values/public.xml\n", bad, n > "/dev/stderr"; exit 1 }
      printf "android-res: %d of %d ids of the checked-in R.java match aapt, %d not in res/\n", n - absent, n, absent
    }' "$out/R.txt" "$checked_in"
fi
